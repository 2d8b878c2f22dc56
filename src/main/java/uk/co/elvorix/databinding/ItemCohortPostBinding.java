/*
 * Wraps one inflated post layout and exposes its views as final fields, so callers can reach each
 * view without looking it up again. inflate builds the view tree and passes it to bind. bind looks
 * up each required child by id in a fixed order and constructs the binding only after every lookup
 * has succeeded. The author header is held as a nested binding built from the header view, so its
 * child views are reached through the header field.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

/**
 * Binding for the item_cohort_post layout. Its factories, inflate and bind, either return a
 * binding with every field set or throw. It never returns a partly filled binding.
 */
public final class ItemCohortPostBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to ConstraintLayout in bind; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View breaker;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView expandButton;

  @NonNull
  public final TextView commentButtonText;

  @NonNull
  public final MaterialCardView commentCard;

  /**
   * This is a binding, not a view. bind creates it from the view that carries the header id, so
   * the header's children are reached as header's own fields.
   */
  @NonNull
  public final ItemCohortPostAuthorBinding header;

  @NonNull
  public final ImageView likeButtonImage;

  @NonNull
  public final TextView likeButtonText;

  @NonNull
  public final MaterialCardView likeCard;

  @NonNull
  public final TextView link;

  @NonNull
  public final MaterialCardView media;

  @NonNull
  public final MaterialCardView mediaImage;

  @NonNull
  public final ImageView mediaThumbnail;

  @NonNull
  public final MaterialCardView playButton;

  @NonNull
  public final LinearLayout socialPanel;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Holds the ViewStub itself; no field of this binding refers to anything the stub later
   * inflates.
   */
  @NonNull
  public final ViewStub video;

  @NonNull
  public final LinearLayout videoProcessingOverlay;

  /**
   * Stores each argument as given, with no checks. A caller who uses this directly instead of bind
   * must supply views that really belong to the layout.
   */
  public ItemCohortPostBinding(@NonNull ConstraintLayout root, @NonNull View breaker,
      @NonNull TextView contentText, @NonNull TextView expandButton,
      @NonNull TextView commentButtonText, @NonNull MaterialCardView commentCard,
      @NonNull ItemCohortPostAuthorBinding header, @NonNull ImageView likeButtonImage,
      @NonNull TextView likeButtonText, @NonNull MaterialCardView likeCard, @NonNull TextView link,
      @NonNull MaterialCardView media, @NonNull MaterialCardView mediaImage,
      @NonNull ImageView mediaThumbnail, @NonNull MaterialCardView playButton,
      @NonNull LinearLayout socialPanel, @NonNull ImageView thumbnail, @NonNull ViewStub video,
      @NonNull LinearLayout videoProcessingOverlay) {
    this.root = root;
    this.breaker = breaker;
    this.contentText = contentText;
    this.expandButton = expandButton;
    this.commentButtonText = commentButtonText;
    this.commentCard = commentCard;
    this.header = header;
    this.likeButtonImage = likeButtonImage;
    this.likeButtonText = likeButtonText;
    this.likeCard = likeCard;
    this.link = link;
    this.media = media;
    this.mediaImage = mediaImage;
    this.mediaThumbnail = mediaThumbnail;
    this.playButton = playButton;
    this.socialPanel = socialPanel;
    this.thumbnail = thumbnail;
    this.video = video;
    this.videoProcessingOverlay = videoProcessingOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates without attaching to parent unless asked. The parent supplies layout params.
   */
  @NonNull
  public static ItemCohortPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, and
    // bind needs that root to cast it and search its children.
    View root = inflater.inflate(R.layout.item_cohort_post, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if a lookup fails the view has already been added to the
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCohortPostBinding bind(@NonNull View root) {
    int id;
    // This labelled block is left by break whenever a lookup fails, and id still holds the id that
    // failed. The success path returns from inside the block, so the lines after it run only on
    // failure.
    missingId: {
      id = R.id.breaker;
      View breaker = ViewBindings.findChildViewById(root, id);
      if (breaker == null) {
        break missingId;
      }

      id = R.id.cohort_post_content_text;
      TextView contentText = ViewBindings.findChildViewById(root, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.cohort_post_expand_button;
      TextView expandButton = ViewBindings.findChildViewById(root, id);
      if (expandButton == null) {
        break missingId;
      }

      // comment_button_image must be present for bind to succeed even though no field keeps it.
      // The same holds for comment_linear, like_linear, play_icon, post_content_wrap,
      // video_processing_desc and video_processing_title.
      id = R.id.comment_button_image;
      ImageView commentButtonImage = ViewBindings.findChildViewById(root, id);
      if (commentButtonImage == null) {
        break missingId;
      }

      id = R.id.comment_button_text;
      TextView commentButtonText = ViewBindings.findChildViewById(root, id);
      if (commentButtonText == null) {
        break missingId;
      }

      id = R.id.comment_card;
      MaterialCardView commentCard = ViewBindings.findChildViewById(root, id);
      if (commentCard == null) {
        break missingId;
      }

      id = R.id.comment_linear;
      LinearLayout commentLinear = ViewBindings.findChildViewById(root, id);
      if (commentLinear == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }
      // Wraps the found header view in its own binding type. The outer binding stores only the
      // result, and the remaining lookups carry on afterwards.
      ItemCohortPostAuthorBinding headerBinding = ItemCohortPostAuthorBinding.bind(header);

      id = R.id.like_button_image;
      ImageView likeButtonImage = ViewBindings.findChildViewById(root, id);
      if (likeButtonImage == null) {
        break missingId;
      }

      id = R.id.like_button_text;
      TextView likeButtonText = ViewBindings.findChildViewById(root, id);
      if (likeButtonText == null) {
        break missingId;
      }

      id = R.id.like_card;
      MaterialCardView likeCard = ViewBindings.findChildViewById(root, id);
      if (likeCard == null) {
        break missingId;
      }

      id = R.id.like_linear;
      LinearLayout likeLinear = ViewBindings.findChildViewById(root, id);
      if (likeLinear == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(root, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.media;
      MaterialCardView media = ViewBindings.findChildViewById(root, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.media_image;
      MaterialCardView mediaImage = ViewBindings.findChildViewById(root, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.media_thumbnail;
      ImageView mediaThumbnail = ViewBindings.findChildViewById(root, id);
      if (mediaThumbnail == null) {
        break missingId;
      }

      id = R.id.play_button;
      MaterialCardView playButton = ViewBindings.findChildViewById(root, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(root, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.post_content_wrap;
      LinearLayout postContentWrap = ViewBindings.findChildViewById(root, id);
      if (postContentWrap == null) {
        break missingId;
      }

      id = R.id.social_panel;
      LinearLayout socialPanel = ViewBindings.findChildViewById(root, id);
      if (socialPanel == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(root, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.video;
      ViewStub video = ViewBindings.findChildViewById(root, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_processing_desc;
      TextView videoProcessingDesc = ViewBindings.findChildViewById(root, id);
      if (videoProcessingDesc == null) {
        break missingId;
      }

      id = R.id.video_processing_overlay;
      LinearLayout videoProcessingOverlay = ViewBindings.findChildViewById(root, id);
      if (videoProcessingOverlay == null) {
        break missingId;
      }

      id = R.id.video_processing_title;
      TextView videoProcessingTitle = ViewBindings.findChildViewById(root, id);
      if (videoProcessingTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type raises
      // ClassCastException here, after every lookup has already passed.
      return new ItemCohortPostBinding((ConstraintLayout) root, breaker, contentText, expandButton,
          commentButtonText, commentCard, headerBinding, likeButtonImage, likeButtonText, likeCard,
          link, media, mediaImage, mediaThumbnail, playButton, socialPanel, thumbnail, video,
          videoProcessingOverlay);
    }
    // Turns the int id that failed into its full resource name, so the message shows a readable
    // name instead of a number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
