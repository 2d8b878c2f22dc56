package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Two text views under a LinearLayout root. There is no bind method, so the caller must pass views
 * from the same inflated layout.
 */
public final class ItemExerciseDetailInstructionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public ItemExerciseDetailInstructionBinding(@NonNull LinearLayout root,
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
