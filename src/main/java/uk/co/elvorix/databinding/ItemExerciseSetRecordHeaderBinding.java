package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * primaryText and secondaryText share a type, so passing them in swapped order still compiles. The
 * constructor expects primary first.
 */
public final class ItemExerciseSetRecordHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public ItemExerciseSetRecordHeaderBinding(@NonNull LinearLayout root,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.root = root;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
