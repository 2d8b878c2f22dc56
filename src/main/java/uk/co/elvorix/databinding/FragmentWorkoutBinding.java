/*
 * Holds typed references to the workout layout's close button, date label, pager, CircleIndicator
 * progress view and the loading overlay. inflate creates the layout and hands it to bind. bind
 * checks five ids in order and throws on the first one missing, so a returned binding never holds
 * null. The constructor and rootView are private, so bind is the only way to get an instance.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import uk.co.elvorix.pro.R;
import uk.co.elvorix.ui.components.CircleIndicator;

/**
 * Workout screen: one pager page per slot. viewPager is the same view as pager.
 */
public final class FragmentWorkoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final CircleIndicator progress;

  @NonNull
  public final FrameLayout spinnerOverlay;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives a single pager; there is no separate argument or lookup for viewPager.
   */
  private FragmentWorkoutBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton buttonClose, @NonNull TextView dateLabel, @NonNull ViewPager2 pager, @NonNull CircleIndicator progress, @NonNull FrameLayout spinnerOverlay) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.dateLabel = dateLabel;
    this.pager = pager;
    this.progress = progress;
    this.spinnerOverlay = spinnerOverlay;
    // Because both fields hold one reference, setting an adapter or the current page through
    // either one acts on the same ViewPager2.
    this.viewPager = pager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout params from the file unapplied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the return is the new root; attachToParent true adds it
    // explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutBinding bind(@NonNull View rootView) {
    // The lookups run in order and the first missing view is named in the exception.
    int id;
    // A break leaves id at the failing lookup; for example, R.id.progress is reported when the
    // close button, date label and pager were found.
    missingId: {
      id = R.id.button_close;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spinner_overlay;
      FrameLayout spinnerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOverlay == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other type throws ClassCastException.
      return new FragmentWorkoutBinding((CoordinatorLayout) rootView, buttonClose, dateLabel, pager, progress, spinnerOverlay);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
