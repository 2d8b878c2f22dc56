/*
 * Holds the views of comment_avatar_stack_item, so callers reach the card root and its one
 * ImageView without lookups of their own. inflate builds the layout without attaching it unless
 * asked, then bind checks it.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

/**
 * Card holding a single avatar image. bind() looks the image up by its id.
 */
public final class CommentAvatarStackItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  public CommentAvatarStackItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentAvatarStackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentAvatarStackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, so parent only supplies layout parameters
    // and may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.comment_avatar_stack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentAvatarStackItemBinding bind(@NonNull View rootView) {
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    // A layout without an image child fails here with that view's resource name in the message,
    // rather than later through a null field.
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a root that is not a MaterialCardView throws
    // ClassCastException even when the image exists.
    return new CommentAvatarStackItemBinding((MaterialCardView) rootView, image);
  }
}
