/*
 * Holds the views of one logged set row: the set number or tick, a divider, an indicator card,
 * weight and reps text inputs with their wrapping layouts, and a weight-by-reps summary text.
 * Either inflate method inflates the row layout and passes the root to bind. bind looks up all
 * nine children by id in order and only then builds the binding. Since the constructor is private,
 * bind is the only way to obtain an instance, so every instance carries all nine views. The
 * binding keeps references only; reading or writing input values is left to callers.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.co.elvorix.pro.R;

/**
 * One logged set: number or tick, last session, weight and reps inputs.
 */
public final class ItemExerciseSetRecordBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach the row root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final View divider;

  /**
   * A MaterialCardView lookup, so the layout must declare a card or compatible type under this id.
   */
  @NonNull
  public final MaterialCardView indicator;

  @NonNull
  public final TextView numberText;

  /**
   * Each input has two fields: the edit field that holds the typed text and the TextInputLayout
   * that wraps it. Text is read from the edit field, while hint and error display are handled on
   * the layout.
   */
  @NonNull
  public final TextInputEditText repsEdit;

  @NonNull
  public final TextInputLayout repsLayout;

  @NonNull
  public final TextInputEditText weightEdit;

  @NonNull
  public final TextInputLayout weightLayout;

  @NonNull
  public final TextView weightXRepsText;

  /**
   * Private, so instances come only from bind after all lookups have succeeded.
   */
  private ItemExerciseSetRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView check, @NonNull View divider, @NonNull MaterialCardView indicator, @NonNull TextView numberText, @NonNull TextInputEditText repsEdit, @NonNull TextInputLayout repsLayout, @NonNull TextInputEditText weightEdit, @NonNull TextInputLayout weightLayout, @NonNull TextView weightXRepsText) {
    this.rootView = rootView;
    this.check = check;
    this.divider = divider;
    this.indicator = indicator;
    this.numberText = numberText;
    this.repsEdit = repsEdit;
    this.repsLayout = repsLayout;
    this.weightEdit = weightEdit;
    this.weightLayout = weightLayout;
    this.weightXRepsText = weightXRepsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseSetRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseSetRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root is inflated with that parent's layout params but not attached.
    // Attachment is left to the addView call controlled by attachToParent.
    View root = inflater.inflate(R.layout.item_exercise_set_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseSetRecordBinding bind(@NonNull View rootView) {
    // The lookups run in order and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The declared type drives the cast inside findChildViewById. A view of another class under
      // this id would fail with a ClassCastException rather than the missing-view exception.
      MaterialCardView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.reps_edit;
      TextInputEditText repsEdit = ViewBindings.findChildViewById(rootView, id);
      if (repsEdit == null) {
        break missingId;
      }

      id = R.id.reps_layout;
      TextInputLayout repsLayout = ViewBindings.findChildViewById(rootView, id);
      if (repsLayout == null) {
        break missingId;
      }

      id = R.id.weight_edit;
      TextInputEditText weightEdit = ViewBindings.findChildViewById(rootView, id);
      if (weightEdit == null) {
        break missingId;
      }

      id = R.id.weight_layout;
      TextInputLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.weight_x_reps_text;
      TextView weightXRepsText = ViewBindings.findChildViewById(rootView, id);
      if (weightXRepsText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the row layout's top element must be one.
      return new ItemExerciseSetRecordBinding((LinearLayout) rootView, check, divider, indicator, numberText, repsEdit, repsLayout, weightEdit, weightLayout, weightXRepsText);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
