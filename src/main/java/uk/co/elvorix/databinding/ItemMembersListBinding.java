/*
 * Gives typed access to one member row: an avatar image, a letter view over the avatar, the
 * member's name, and a star image. Each inflate overload inflates the row layout and passes the
 * result to bind. bind resolves the four children by id in order, then wraps them with a
 * ConstraintLayout root. If any child is absent, bind throws instead of returning a partial
 * binding.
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
 * View binding for item_members_list: avatar, avatar letter, name and owner star.
 */
public final class ItemMembersListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView avatarLetter;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView star;

  /**
   * Public, so tests or callers holding the views can construct the binding without inflating the
   * layout.
   */
  public ItemMembersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar,
      @NonNull TextView avatarLetter,
      @NonNull TextView name,
      @NonNull ImageView star) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLetter = avatarLetter;
    this.name = name;
    this.star = star;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Whether the row joins it is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.item_members_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembersListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avatar, avatar_letter, name, star. If both name and star are
    // missing, only name is reported, because the first failure breaks out.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_letter;
      TextView avatarLetter = ViewBindings.findChildViewById(rootView, id);
      if (avatarLetter == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout root; any other root type throws
      // ClassCastException here.
      return new ItemMembersListBinding((ConstraintLayout) rootView, avatar, avatarLetter, name, star);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
