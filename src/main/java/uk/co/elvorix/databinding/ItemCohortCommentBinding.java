/*
 * Binds the comment row layout's views to typed final fields, so an adapter can fill a row without
 * looking views up again. A binding comes from inflate, which inflates the layout and then calls
 * bind, or from bind on a row that is already inflated. bind finds the seventeen child views in a
 * fixed order and builds the object only when all of them are present. The first absent view stops
 * it with an exception that names that view's id. The constructor sets the fields once and nothing
 * changes them, so one binding stays tied to one inflated tree.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.elvorix.pro.R;

/**
 * A comment row of the cohort feed and the post detail list: author, text, reply and
 * show-more actions, and the stack of avatars of the hidden replies.
 */
public final class ItemCohortCommentBinding implements ViewBinding {
  /**
   * The row's outer layout. bind casts the view it is given to ConstraintLayout, so only a row
   * whose root has that type can be bound.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView authorPhoto;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView authorBadge;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView cohortCommentContentText;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final View subCommentLine;

  @NonNull
  public final View subCommentIndicator;

  @NonNull
  public final TextView subCommentsCount;

  @NonNull
  public final TextView showMoreCommentsText;

  @NonNull
  public final ImageView showMoreCommentsButton;

  @NonNull
  public final View showMoreSubCommentsIndicator;

  @NonNull
  public final LinearLayout showMoreCommentsAvatarsRow;

  @NonNull
  public final RecyclerView avatars;

  @NonNull
  public final TextView showMoreCommentsAvatarsText;

  @NonNull
  public final View breaker;

  /**
   * Stores the views as given and checks none of them. Only bind checks that each one is present,
   * so a caller that uses this constructor directly must ensure none is null.
   */
  public ItemCohortCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header,
      @NonNull ImageView authorPhoto,
      @NonNull TextView authorName,
      @NonNull TextView authorBadge,
      @NonNull ImageView menuButton,
      @NonNull TextView cohortCommentContentText,
      @NonNull TextView dateTime,
      @NonNull View subCommentLine,
      @NonNull View subCommentIndicator,
      @NonNull TextView subCommentsCount,
      @NonNull TextView showMoreCommentsText,
      @NonNull ImageView showMoreCommentsButton,
      @NonNull View showMoreSubCommentsIndicator,
      @NonNull LinearLayout showMoreCommentsAvatarsRow,
      @NonNull RecyclerView avatars,
      @NonNull TextView showMoreCommentsAvatarsText,
      @NonNull View breaker) {
    this.rootView = rootView;
    this.header = header;
    this.authorPhoto = authorPhoto;
    this.authorName = authorName;
    this.authorBadge = authorBadge;
    this.menuButton = menuButton;
    this.cohortCommentContentText = cohortCommentContentText;
    this.dateTime = dateTime;
    this.subCommentLine = subCommentLine;
    this.subCommentIndicator = subCommentIndicator;
    this.subCommentsCount = subCommentsCount;
    this.showMoreCommentsText = showMoreCommentsText;
    this.showMoreCommentsButton = showMoreCommentsButton;
    this.showMoreSubCommentsIndicator = showMoreSubCommentsIndicator;
    this.showMoreCommentsAvatarsRow = showMoreCommentsAvatarsRow;
    this.avatars = avatars;
    this.showMoreCommentsAvatarsText = showMoreCommentsAvatarsText;
    this.breaker = breaker;
  }

  /**
   * Returns the outer layout, which is the single view a parent or a view holder attaches for this
   * row.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent
   * until something adds it.
   */
  @NonNull
  public static ItemCohortCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCohortCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Any attaching is done by hand below, which keeps the returned root the row itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_cohort_comment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated row itself, not a parent that contains it. Each id is searched
   * under rootView, and rootView is cast to ConstraintLayout at the end.
   */
  @NonNull
  public static ItemCohortCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump past the constructor call straight to the
    // throw, while id keeps the resource id of the lookup that failed. Lookups run in field order,
    // so only the first absent view is reported. For example, if author_photo and date_time are
    // both absent, id holds R.id.author_photo when the break happens.
    missingId: {
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.author_photo;
      ImageView authorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (authorPhoto == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.author_badge;
      TextView authorBadge = ViewBindings.findChildViewById(rootView, id);
      if (authorBadge == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.cohort_comment_content_text;
      TextView cohortCommentContentText = ViewBindings.findChildViewById(rootView, id);
      if (cohortCommentContentText == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.sub_comment_line;
      View subCommentLine = ViewBindings.findChildViewById(rootView, id);
      if (subCommentLine == null) {
        break missingId;
      }

      id = R.id.sub_comment_indicator;
      View subCommentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subCommentIndicator == null) {
        break missingId;
      }

      id = R.id.sub_comments_count;
      TextView subCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (subCommentsCount == null) {
        break missingId;
      }

      id = R.id.show_more_comments_text;
      TextView showMoreCommentsText = ViewBindings.findChildViewById(rootView, id);
      if (showMoreCommentsText == null) {
        break missingId;
      }

      id = R.id.show_more_comments_button;
      ImageView showMoreCommentsButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreCommentsButton == null) {
        break missingId;
      }

      id = R.id.show_more_sub_comments_indicator;
      View showMoreSubCommentsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (showMoreSubCommentsIndicator == null) {
        break missingId;
      }

      id = R.id.show_more_comments_avatars_row;
      LinearLayout showMoreCommentsAvatarsRow = ViewBindings.findChildViewById(rootView, id);
      if (showMoreCommentsAvatarsRow == null) {
        break missingId;
      }

      id = R.id.avatars;
      RecyclerView avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = R.id.show_more_comments_avatars_text;
      TextView showMoreCommentsAvatarsText = ViewBindings.findChildViewById(rootView, id);
      if (showMoreCommentsAvatarsText == null) {
        break missingId;
      }

      id = R.id.breaker;
      View breaker = ViewBindings.findChildViewById(rootView, id);
      if (breaker == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemCohortCommentBinding((ConstraintLayout) rootView, header, authorPhoto, authorName, authorBadge, menuButton, cohortCommentContentText, dateTime, subCommentLine, subCommentIndicator, subCommentsCount, showMoreCommentsText, showMoreCommentsButton, showMoreSubCommentsIndicator, showMoreCommentsAvatarsRow, avatars, showMoreCommentsAvatarsText, breaker);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the view, for example ending in id/author_photo.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported as a NullPointerException instead of being stored as a null
    // field, so every field of a built binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
