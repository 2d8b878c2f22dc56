package uk.co.elvorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * photos is a nested binding rather than a single view. Its views live in the same hierarchy as
 * root.
 */
public final class ItemDashboardPhotosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ItemPhotosLinearBinding photos;

  public ItemDashboardPhotosBinding(@NonNull ConstraintLayout root,
      @NonNull ItemPhotosLinearBinding photos) {
    this.root = root;
    this.photos = photos;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
