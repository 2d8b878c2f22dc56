/*
 * Wires the seven child views of the picker layout to final fields. inflate creates the tree from
 * R.layout.fragment_photo_picker and hands its root to bind. bind looks each view up by id and
 * constructs the binding only when none is missing, so a binding returned by bind never holds a
 * null field.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import uk.co.elvorix.pro.R;

/**
 * Photo picker sheet: camera, gallery and remove options with a loading indicator.
 */
public final class FragmentPhotoPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCamera;

  @NonNull
  public final MaterialButton buttonGallery;

  @NonNull
  public final MaterialButton buttonRemove;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final LinearLayout optionsLinear;

  @NonNull
  public final TextView title;

  /**
   * Public and unchecked: views passed here are stored as given, without the lookups that bind
   * performs.
   */
  public FragmentPhotoPickerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCamera, @NonNull MaterialButton buttonGallery, @NonNull MaterialButton buttonRemove, @NonNull ImageView close, @NonNull CircularProgressIndicator loadingIndicator, @NonNull LinearLayout optionsLinear, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCamera = buttonCamera;
    this.buttonGallery = buttonGallery;
    this.buttonRemove = buttonRemove;
    this.close = close;
    this.loadingIndicator = loadingIndicator;
    this.optionsLinear = optionsLinear;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_picker, parent, false);
    // Requires a non-null parent when true; the inflater itself was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoPickerBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id set to that view's id. So a layout lacking both
    // close and title reports close, which is looked up first.
    missingId: {
      id = R.id.button_camera;
      MaterialButton buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.button_gallery;
      MaterialButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.button_remove;
      MaterialButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.options_linear;
      LinearLayout optionsLinear = ViewBindings.findChildViewById(rootView, id);
      if (optionsLinear == null) {
        break missingId;
      }

      // R.id.title is also used by the login layout's binding; the lookup is scoped to this root's
      // children, so only this tree's title is taken.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentPhotoPickerBinding((LinearLayout) rootView, buttonCamera, buttonGallery, buttonRemove, close, loadingIndicator, optionsLinear, title);
    }
    // Reached only through a break; the resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
