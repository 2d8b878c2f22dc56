package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds views only and has no factory, so callers construct it directly. The constructor takes
 * text before icon, the reverse of the field order.
 */
public final class ItemCohortTablayoutItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public ItemCohortTablayoutItemBinding(@NonNull LinearLayout root, @NonNull TextView text,
      @NonNull ImageView icon) {
    this.root = root;
    this.text = text;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
