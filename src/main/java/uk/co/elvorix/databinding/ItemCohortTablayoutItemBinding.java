/*
 * Binds a tab item layout that has a LinearLayout root, a title TextView and an unread badge view.
 * inflate creates the view and bind checks that both children exist before building the binding.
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

/**
 * A tab: its title (with the tab icon as a compound drawable) and an unread badge.
 */
public final class ItemCohortTablayoutItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view type placed under the unread_badge id is accepted.
   */
  @NonNull
  public final View unreadBadge;

  public ItemCohortTablayoutItemBinding(@NonNull LinearLayout root, @NonNull TextView title,
      @NonNull View unreadBadge) {
    this.root = root;
    this.title = title;
    this.unreadBadge = unreadBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemCohortTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no LayoutParams from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCohortTablayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cohort_tablayout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCohortTablayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // title is looked up before unread_badge, so when both are missing the exception names title.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unread_badge;
      View unreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadBadge == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemCohortTablayoutItemBinding((LinearLayout) rootView, title, unreadBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
