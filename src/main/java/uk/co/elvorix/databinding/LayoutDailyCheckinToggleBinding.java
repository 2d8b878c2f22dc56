/*
 * Binds a check-in toggle whose root is a MaterialCardView holding an icon and a text view; bind
 * looks up icon and then text, returning a binding only when both exist.
 */
package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

public final class LayoutDailyCheckinToggleBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final ImageView icon;

  public final TextView text;

  public LayoutDailyCheckinToggleBinding(MaterialCardView rootView,
      ImageView icon, TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutDailyCheckinToggleBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the ID of the first absent view, whose
    // resource name goes into the NullPointerException.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LayoutDailyCheckinToggleBinding((MaterialCardView) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
