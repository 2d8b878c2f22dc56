/*
 * Holds the views of fragment_service_unavailable: a ConstraintLayout root and its
 * course_info_button. inflate creates the layout detached, attaches it only when asked and hands
 * it to bind. bind looks the button up by id and throws if it is absent.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.elvorix.pro.R;

/**
 * Screen with a single button. Both views are marked NonNull and must be supplied.
 */
public final class FragmentServiceUnavailableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton courseInfoButton;

  public FragmentServiceUnavailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton courseInfoButton) {
    this.rootView = rootView;
    this.courseInfoButton = courseInfoButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceUnavailableBinding bind(@NonNull View rootView) {
    // There is only one lookup, so leaving the labelled block always means course_info_button was
    // not found.
    int id;
    missingId: {
      id = R.id.course_info_button;
      MaterialButton courseInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoButton == null) {
        break missingId;
      }

      // The root is cast only after the button is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentServiceUnavailableBinding((ConstraintLayout) rootView, courseInfoButton);
    }
    // The message carries the full resource name of course_info_button, the only id that can be
    // missing in this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
