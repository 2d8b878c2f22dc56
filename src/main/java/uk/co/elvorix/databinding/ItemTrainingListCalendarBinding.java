package uk.co.elvorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * root is itself a MaterialButton, so the item has no container view. root and secondButton share
 * a type, so swapping them at construction compiles.
 */
public final class ItemTrainingListCalendarBinding implements ViewBinding {
  @NonNull
  public final MaterialButton root;

  @NonNull
  public final MaterialButton secondButton;

  public ItemTrainingListCalendarBinding(@NonNull MaterialButton root,
      @NonNull MaterialButton secondButton) {
    this.root = root;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
