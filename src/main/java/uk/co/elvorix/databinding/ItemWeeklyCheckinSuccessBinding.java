/*
 * Binds a ConstraintLayout section that holds one button with the cohort_button id. bind requires
 * that button and exposes it under two field names.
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
 * A ConstraintLayout root with one button.
 */
public final class ItemWeeklyCheckinSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton button;

  /**
   * The same object as button; the constructor fills both from one argument.
   */
  @NonNull
  public final MaterialButton cohortButton;

  public ItemWeeklyCheckinSuccessBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton button) {
    this.root = root;
    this.button = button;
    this.cohortButton = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemWeeklyCheckinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_weekly_checkin_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklyCheckinSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so cohort_button is the only id the exception can ever name.
      id = R.id.cohort_button;
      MaterialButton cohortButton = ViewBindings.findChildViewById(rootView, id);
      if (cohortButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemWeeklyCheckinSuccessBinding((ConstraintLayout) rootView, cohortButton);
    }
    // Reached only through the break above, with id still set to cohort_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
