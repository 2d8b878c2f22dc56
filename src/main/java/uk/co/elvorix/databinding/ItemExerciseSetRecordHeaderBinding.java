/*
 * Binds a header row with a LinearLayout root and two TextViews, one for the weight column and one
 * for the reps column. Each TextView is exposed under two field names. inflate builds the view,
 * and bind finds both children by id or throws a NullPointerException naming the first one
 * missing.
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

public final class ItemExerciseSetRecordHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /** The weight column header; the same view as primaryText. */
  @NonNull
  public final TextView tvWeightHeader;

  /** The reps column header; the same view as secondaryText. */
  @NonNull
  public final TextView tvRepsHeader;

  /**
   * Only two views come in; tvWeightHeader and tvRepsHeader are filled from primaryText and
   * secondaryText.
   */
  public ItemExerciseSetRecordHeaderBinding(@NonNull LinearLayout root,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.root = root;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tvWeightHeader = primaryText;
    this.tvRepsHeader = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemExerciseSetRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseSetRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exercise_set_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseSetRecordHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_weight_header is checked before tv_reps_header, so when both are missing the message
      // names tv_weight_header.
      id = R.id.tv_weight_header;
      TextView tvWeightHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightHeader == null) {
        break missingId;
      }

      id = R.id.tv_reps_header;
      TextView tvRepsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRepsHeader == null) {
        break missingId;
      }

      // By position, tvWeightHeader becomes primaryText and tvRepsHeader becomes secondaryText.
      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemExerciseSetRecordHeaderBinding((LinearLayout) rootView, tvWeightHeader, tvRepsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
