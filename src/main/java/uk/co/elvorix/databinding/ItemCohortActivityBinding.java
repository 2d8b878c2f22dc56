/*
 * Holds typed references to the cohort activity row: author badge and photo, title, date-time text
 * and body. inflate builds the layout and hands it to bind. bind looks up the five ids in the
 * order shown and throws on the first one missing, so every field of a returned binding is set.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.elvorix.pro.R;

/**
 * View binding for item_cohort_activity: author photo and badge, title, time and body.
 */
public final class ItemCohortActivityBinding implements ViewBinding {
  /**
   * Also returned by getRoot; bind casts the incoming view to ConstraintLayout, so the row's root
   * must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorBadge;

  @NonNull
  public final ImageView authorPhoto;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView title;

  public ItemCohortActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorBadge,
      @NonNull ImageView authorPhoto,
      @NonNull TextView body,
      @NonNull TextView dateTime,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.authorBadge = authorBadge;
    this.authorPhoto = authorPhoto;
    this.body = body;
    this.dateTime = dateTime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCohortActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout params from the file unapplied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCohortActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root; attachToParent true adds it
    // explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cohort_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCohortActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed; if only the title is absent, id ends at
    // R.id.title after four successful lookups.
    missingId: {
      id = R.id.author_badge;
      ImageView authorBadge = ViewBindings.findChildViewById(rootView, id);
      if (authorBadge == null) {
        break missingId;
      }

      id = R.id.author_photo;
      ImageView authorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (authorPhoto == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCohortActivityBinding((ConstraintLayout) rootView, authorBadge, authorPhoto, body, dateTime, title);
    }
    // Turns that id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
