/*
 * Exposes the views of image_fullscreen: a ConstraintLayout root with two required ImageViews.
 * inflate creates the layout, attaches it to parent only when asked and hands it to bind. bind
 * finds button_close and then image by id, and throws naming the first one not found.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.elvorix.pro.R;

/**
 * View binding for image_fullscreen: the image and its close button.
 */
public final class ImageFullscreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView image;

  public ImageFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.image = image;
  }

  /**
   * Returns the root as a ConstraintLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // Checked only after button_close was found, so a layout that lacks both views reports
      // button_close.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast is the last step; a root of another type throws ClassCastException only
      // after both images are found.
      return new ImageFullscreenBinding((ConstraintLayout) rootView, buttonClose, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
