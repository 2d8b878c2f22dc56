/*
 * Binds the author header of a cohort post: a ConstraintLayout root with five views kept in
 * fields. bind looks up seven ids in a fixed order and throws on the first one missing; two of
 * them are only checked for presence. The class has no inflate method, so the caller passes an
 * already inflated root to bind.
 */
package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.elvorix.pro.R;

public final class ItemCohortPostAuthorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageView authorPhoto;

  @NonNull
  public final ImageView broadcastIcon;

  @NonNull
  public final TextView postDateTime;

  public ItemCohortPostAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIcon, @NonNull TextView authorName, @NonNull ImageView authorPhoto,
      @NonNull ImageView broadcastIcon, @NonNull TextView postDateTime) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.authorName = authorName;
    this.authorPhoto = authorPhoto;
    this.broadcastIcon = broadcastIcon;
    this.postDateTime = postDateTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCohortPostAuthorBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure message names the view not found; for example, a
    // missing author_photo is reported even if later ids are also absent.
    int id;
    missingId: {
      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.author_photo;
      ImageView authorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (authorPhoto == null) {
        break missingId;
      }

      id = R.id.broadcast_icon;
      ImageView broadcastIcon = ViewBindings.findChildViewById(rootView, id);
      if (broadcastIcon == null) {
        break missingId;
      }

      // Required to be present in the layout, but not kept in the binding.
      id = R.id.headerRightTexts;
      LinearLayout headerRightTexts = ViewBindings.findChildViewById(rootView, id);
      if (headerRightTexts == null) {
        break missingId;
      }

      // Like headerRightTexts, photoImageLayout must exist but is discarded after this check.
      id = R.id.photoImageLayout;
      ConstraintLayout photoImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoImageLayout == null) {
        break missingId;
      }

      // This is the last of the seven checks, and this view is stored, unlike the two checked just
      // before it.
      id = R.id.postDateTime;
      TextView postDateTime = ViewBindings.findChildViewById(rootView, id);
      if (postDateTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is cast last, so a root of another
      // type fails only at this point.
      return new ItemCohortPostAuthorBinding((ConstraintLayout) rootView, actionIcon, authorName,
          authorPhoto, broadcastIcon, postDateTime);
    }
    // For example, if headerRightTexts is absent, the message carries that id's resource name even
    // though the binding never keeps that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
