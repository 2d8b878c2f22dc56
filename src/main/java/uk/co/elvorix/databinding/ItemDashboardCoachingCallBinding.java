/*
 * Binds the coaching call card's artwork, badge, subtitle and title to final fields. inflate
 * builds the card layout and hands its root to bind. bind finds the four views in that order,
 * throws naming the first absent one, and casts the root to MaterialCardView. getRoot returns the
 * card type, so callers can reach card properties without their own cast.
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

import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

/**
 * Card of the latest coaching call episode.
 */
public final class ItemDashboardCoachingCallBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView artwork;

  /**
   * Typed as a plain View, so only View members such as visibility are reachable through it
   * without a cast.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ItemDashboardCoachingCallBinding(@NonNull MaterialCardView rootView, @NonNull ImageView artwork, @NonNull View badge, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.badge = badge;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardCoachingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardCoachingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only sets layout params. If attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_dashboard_coaching_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardCoachingCallBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks with id holding that lookup's resource id. For example, if both
    // badge and title are absent, the message names badge.
    missingId: {
      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A ClassCastException here means bind was given a root that is not a MaterialCardView.
      return new ItemDashboardCoachingCallBinding((MaterialCardView) rootView, artwork, badge, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
