/*
 * Binds a weekly check-in card: a MaterialCardView root with a label and a value text view. bind
 * checks three children in order (container, label, value) and throws on the first missing one,
 * naming its resource.
 */
package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

public final class LayoutDashboardWeeklyCheckinItemBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final TextView label;

  public final TextView value;

  public LayoutDashboardWeeklyCheckinItemBinding(MaterialCardView rootView,
      TextView label, TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.value = value;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The container check runs first, so a layout lacking it throws with the container's name even
   * if label or value is also missing.
   */
  public static LayoutDashboardWeeklyCheckinItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The container is required but not kept in the binding.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Only label and value are kept, and the root is cast to MaterialCardView.
      return new LayoutDashboardWeeklyCheckinItemBinding((MaterialCardView) rootView, label, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
