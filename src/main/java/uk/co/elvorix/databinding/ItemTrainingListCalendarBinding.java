/*
 * Binds a layout that is nothing but a single MaterialButton. bind makes no id lookups and exposes
 * that one button under two field names.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import uk.co.elvorix.pro.R;

public final class ItemTrainingListCalendarBinding implements ViewBinding {
  @NonNull
  public final MaterialButton root;

  /**
   * Always the same object as root, because bind passes one button for both arguments.
   */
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

  @NonNull
  public static ItemTrainingListCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingListCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_training_list_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root button carries the second_button id, so both fields hold the same view.
   */
  @NonNull
  public static ItemTrainingListCalendarBinding bind(@NonNull View rootView) {
    // This cast is the only check: it throws ClassCastException if the root is not a
    // MaterialButton. With no lookups, bind never throws the missing-view exception used
    // elsewhere.
    MaterialButton secondButton = (MaterialButton) rootView;
    return new ItemTrainingListCalendarBinding(secondButton, secondButton);
  }
}
