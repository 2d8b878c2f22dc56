/*
 * Binds one instruction row: a LinearLayout root holding a number TextView and a description
 * TextView. Each of the two views is exposed under two field names, and inflate passes the new
 * view to bind, which finds both by id.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.elvorix.pro.R;

public final class ItemExerciseDetailInstructionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /** The step number; the same view as primaryText. */
  @NonNull
  public final TextView number;

  /** The step text; the same view as secondaryText. */
  @NonNull
  public final TextView desc;

  /**
   * Takes only the two child views; the number and desc fields are filled from them here rather
   * than passed in.
   */
  public ItemExerciseDetailInstructionBinding(@NonNull LinearLayout root,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.root = root;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.number = primaryText;
    this.desc = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemExerciseDetailInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseDetailInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exercise_detail_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseDetailInstructionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view with id number is passed as primaryText and desc as secondaryText; this follows
      // from their positions in the constructor call below.
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemExerciseDetailInstructionBinding((LinearLayout) rootView, number, desc);
    }
    // Reached only by a break, with id holding number or desc, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
