package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root ConstraintLayout is kept as a field.
 */
public final class ImageFullscreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ImageFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fullscreenContent, @NonNull ImageView fullscreenContentControls) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
