/*
 * Gives typed access to the parts of a prompt card: its button, icon, message and title. inflate
 * builds the card from its layout and hands the root to bind. bind can also wrap a card inflated
 * elsewhere. Each child is looked up by id in a fixed order, and the first absent one stops the
 * process with an exception naming it. The binding stores only these references.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

/**
 * Prompt card (check-ins, reminders) with an icon and one button.
 */
public final class ItemDashboardNotificationBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Public constructor; it performs no checks, so arguments passed here bypass the id lookups and
   * the missing-view exception in bind.
   */
  public ItemDashboardNotificationBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton button, @NonNull ImageView icon, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from the
    // parent. attachToParent only decides whether addView runs afterwards.
    View root = inflater.inflate(R.layout.item_dashboard_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup so that, after a break, it identifies the view that
    // was not found. For example, if icon is missing, button has already been found and the
    // message names icon.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemDashboardNotificationBinding((MaterialCardView) rootView, button, icon, message, title);
    }
    // getResourceName turns the numeric id into a readable resource name so the exception can
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
