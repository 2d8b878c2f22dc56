/*
 * Holds typed references to the post detail layout's views so callers can reach them without
 * repeated id lookups. A caller gets an instance from inflate, which creates the layout and passes
 * it to bind, or calls bind on a view tree it already has. bind looks up each required child by id
 * in a fixed order and binds the included post header through ItemCohortPostAuthorBinding. It
 * throws as soon as one view is absent, so a returned instance has every field set.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import uk.co.elvorix.pro.R;

/**
 * View binding for fragment_post_detail: toolbar, post header, comment list, mention suggestions and the comment input.
 */
public final class FragmentPostDetailBinding implements ViewBinding {
  /**
   * Also returned by getRoot; bind casts the incoming view to LinearLayout, so a root of any other
   * type fails with ClassCastException before construction.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ownerPlaceholderBadge;

  @NonNull
  public final LinearLayout commentInputContainer;

  @NonNull
  public final RecyclerView mentionRv;

  @NonNull
  public final EditText mentionEt;

  /**
   * A nested binding rather than a view: its root is the view with id post_image_ic, and the
   * header's child views are reached through it.
   */
  @NonNull
  public final ItemCohortPostAuthorBinding postImageIc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout replyingToCl;

  @NonNull
  public final TextView replyingToTv;

  @NonNull
  public final FrameLayout sendBtnWrapper;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the references as given without checks; bind is the path that makes sure none is null.
   */
  public FragmentPostDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ownerPlaceholderBadge,
      @NonNull LinearLayout commentInputContainer,
      @NonNull RecyclerView mentionRv,
      @NonNull EditText mentionEt,
      @NonNull ItemCohortPostAuthorBinding postImageIc,
      @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout replyingToCl,
      @NonNull TextView replyingToTv,
      @NonNull FrameLayout sendBtnWrapper,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ownerPlaceholderBadge = ownerPlaceholderBadge;
    this.commentInputContainer = commentInputContainer;
    this.mentionRv = mentionRv;
    this.mentionEt = mentionEt;
    this.postImageIc = postImageIc;
    this.recyclerView = recyclerView;
    this.replyingToCl = replyingToCl;
    this.replyingToTv = replyingToTv;
    this.sendBtnWrapper = sendBtnWrapper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the file are not turned into layout
    // params until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root and not parent; when
    // attachToParent is true the root is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that was not found, for example R.id.mention_rv when the first three were present.
    missingId: {
      id = R.id.owner_placeholder_badge;
      ImageView ownerPlaceholderBadge = ViewBindings.findChildViewById(rootView, id);
      if (ownerPlaceholderBadge == null) {
        break missingId;
      }

      id = R.id.comment_input_container;
      LinearLayout commentInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentInputContainer == null) {
        break missingId;
      }

      id = R.id.mention_rv;
      RecyclerView mentionRv = ViewBindings.findChildViewById(rootView, id);
      if (mentionRv == null) {
        break missingId;
      }

      id = R.id.mention_et;
      EditText mentionEt = ViewBindings.findChildViewById(rootView, id);
      if (mentionEt == null) {
        break missingId;
      }

      id = R.id.post_image_ic;
      View postImageIc = ViewBindings.findChildViewById(rootView, id);
      if (postImageIc == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before the later ids are checked.
      ItemCohortPostAuthorBinding binding_postImageIc = ItemCohortPostAuthorBinding.bind(postImageIc);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.replying_to_cl;
      ConstraintLayout replyingToCl = ViewBindings.findChildViewById(rootView, id);
      if (replyingToCl == null) {
        break missingId;
      }

      id = R.id.replying_to_tv;
      TextView replyingToTv = ViewBindings.findChildViewById(rootView, id);
      if (replyingToTv == null) {
        break missingId;
      }

      id = R.id.send_btn_wrapper;
      FrameLayout sendBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sendBtnWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPostDetailBinding((LinearLayout) rootView, ownerPlaceholderBadge, commentInputContainer, mentionRv, mentionEt, binding_postImageIc, recyclerView, replyingToCl, replyingToTv, sendBtnWrapper, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message says
    // which view is missing; the method throws rather than return a half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
