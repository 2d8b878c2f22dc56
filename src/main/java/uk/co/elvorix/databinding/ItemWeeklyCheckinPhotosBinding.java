package uk.co.elvorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Combines one button with the nested photo binding. There is no bind method here, so the caller
 * must supply views from one inflated hierarchy.
 */
public final class ItemWeeklyCheckinPhotosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ItemPhotosLinearBinding photos;

  public ItemWeeklyCheckinPhotosBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton button, @NonNull ItemPhotosLinearBinding photos) {
    this.root = root;
    this.button = button;
    this.photos = photos;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
