/*
 * Holds the twenty-five child views of the post composer layout together with its
 * CoordinatorLayout root. The three-argument inflate creates no views itself: it returns whatever
 * binding FragmentPostComposerBindingInflater.INSTANCE produces, and the one-argument form
 * forwards to it. bind is the path that checks each required view by id and calls the constructor.
 * That constructor is public, so the delegate or any caller can also assemble an instance from
 * views already in hand. Every field is final and public and is set once.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import uk.co.elvorix.pro.R;
import uk.co.elvorix.ui.cohort.post_composer.FragmentPostComposerBindingInflater;

/**
 * Binding for fragment_post_composer. inflate goes through FragmentPostComposerBindingInflater,
 * which also checks the views that are not kept here.
 */
public final class FragmentPostComposerBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns this same field.
   */
  @NonNull
  public final CoordinatorLayout root;
  @NonNull
  public final MaterialButton addMedia;
  @NonNull
  public final TextView authorName;
  @NonNull
  public final ImageView authorPhoto;
  /**
   * Typed as TextView, so any TextView subclass with this id, a Button included, passes the
   * lookup.
   */
  @NonNull
  public final TextView buttonPost;
  @NonNull
  public final ImageView buttonRemoveLink;
  @NonNull
  public final MaterialButton buttonRemoveLinkPreview;
  @NonNull
  public final MaterialButton buttonRemoveMedia;
  @NonNull
  public final CircularProgressIndicator createPostProgress;
  @NonNull
  public final View divider;
  @NonNull
  public final View dividerMentions;
  @NonNull
  public final EditText editText;
  /**
   * The card and the link image, play button and text inside it are each found separately from the
   * root, not through this field.
   */
  @NonNull
  public final MaterialCardView linkCard;
  @NonNull
  public final ImageView linkImage;
  @NonNull
  public final MaterialCardView linkPlayButton;
  @NonNull
  public final TextView linkText;
  /**
   * mediaImage, mediaImageBackground and mediaPlayButton are looked up from the root by their own
   * ids, independently of this card.
   */
  @NonNull
  public final MaterialCardView media;
  @NonNull
  public final ImageView mediaImage;
  @NonNull
  public final ImageView mediaImageBackground;
  @NonNull
  public final MaterialCardView mediaPlayButton;
  @NonNull
  public final RecyclerView mentionsRecycler;
  @NonNull
  public final MaterialCardView mentionsRow;
  /**
   * Only a View here, while the group members sheet types its spinner_overlay as a FrameLayout;
   * the two layouts share the id name, not the type.
   */
  @NonNull
  public final View spinnerOverlay;
  @NonNull
  public final MaterialToolbar toolbar;
  /**
   * A linear indicator, separate from the circular createPostProgress; bind requires both.
   */
  @NonNull
  public final LinearProgressIndicator uploadProgress;
  @NonNull
  public final FrameLayout uploadProgressContainer;
  public FragmentPostComposerBinding(@NonNull CoordinatorLayout root,
      @NonNull MaterialButton addMedia,
      @NonNull TextView authorName,
      @NonNull ImageView authorPhoto,
      @NonNull TextView buttonPost,
      @NonNull ImageView buttonRemoveLink,
      @NonNull MaterialButton buttonRemoveLinkPreview,
      @NonNull MaterialButton buttonRemoveMedia,
      @NonNull CircularProgressIndicator createPostProgress,
      @NonNull View divider,
      @NonNull View dividerMentions,
      @NonNull EditText editText,
      @NonNull MaterialCardView linkCard,
      @NonNull ImageView linkImage,
      @NonNull MaterialCardView linkPlayButton,
      @NonNull TextView linkText,
      @NonNull MaterialCardView media,
      @NonNull ImageView mediaImage,
      @NonNull ImageView mediaImageBackground,
      @NonNull MaterialCardView mediaPlayButton,
      @NonNull RecyclerView mentionsRecycler,
      @NonNull MaterialCardView mentionsRow,
      @NonNull View spinnerOverlay,
      @NonNull MaterialToolbar toolbar,
      @NonNull LinearProgressIndicator uploadProgress,
      @NonNull FrameLayout uploadProgressContainer) {
    this.root = root;
    this.addMedia = addMedia;
    this.authorName = authorName;
    this.authorPhoto = authorPhoto;
    this.buttonPost = buttonPost;
    this.buttonRemoveLink = buttonRemoveLink;
    this.buttonRemoveLinkPreview = buttonRemoveLinkPreview;
    this.buttonRemoveMedia = buttonRemoveMedia;
    this.createPostProgress = createPostProgress;
    this.divider = divider;
    this.dividerMentions = dividerMentions;
    this.editText = editText;
    this.linkCard = linkCard;
    this.linkImage = linkImage;
    this.linkPlayButton = linkPlayButton;
    this.linkText = linkText;
    this.media = media;
    this.mediaImage = mediaImage;
    this.mediaImageBackground = mediaImageBackground;
    this.mediaPlayButton = mediaPlayButton;
    this.mentionsRecycler = mentionsRecycler;
    this.mentionsRow = mentionsRow;
    this.spinnerOverlay = spinnerOverlay;
    this.toolbar = toolbar;
    this.uploadProgress = uploadProgress;
    this.uploadProgressContainer = uploadProgressContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Forwards with no parent and no attach, so this path also goes through the delegate.
   */
  @NonNull
  public static FragmentPostComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This method does no inflation or lookup itself; parent and attachToParent are passed through
    // unchanged, and the delegate's result is returned as is.
    return FragmentPostComposerBindingInflater.INSTANCE.inflate(inflater, parent, attachToParent);
  }

  /**
   * bind does not call the delegate, so it performs only the lookups and the root cast below.
   */
  @NonNull
  public static FragmentPostComposerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by id name, from add_media to upload_progress_container, and the
    // first missing one breaks out with id still set. For example, if media is absent, the fifteen
    // lookups before it succeed, the nine after it never run, and the message names media.
    missingId: {
      id = R.id.add_media;
      // findChildViewById searches below rootView only and never matches the root itself.
      MaterialButton addMedia = ViewBindings.findChildViewById(rootView, id);
      if (addMedia == null) {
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

      id = R.id.button_post;
      TextView buttonPost = ViewBindings.findChildViewById(rootView, id);
      if (buttonPost == null) {
        break missingId;
      }

      id = R.id.button_remove_link;
      ImageView buttonRemoveLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveLink == null) {
        break missingId;
      }

      id = R.id.button_remove_link_preview;
      MaterialButton buttonRemoveLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveLinkPreview == null) {
        break missingId;
      }

      id = R.id.button_remove_media;
      MaterialButton buttonRemoveMedia = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveMedia == null) {
        break missingId;
      }

      id = R.id.create_post_progress;
      CircularProgressIndicator createPostProgress = ViewBindings.findChildViewById(rootView, id);
      if (createPostProgress == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_mentions;
      View dividerMentions = ViewBindings.findChildViewById(rootView, id);
      if (dividerMentions == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      // The EditText type also accepts subclasses, such as TextInputEditText, if the layout uses
      // one.
      if (editText == null) {
        break missingId;
      }

      id = R.id.link_card;
      MaterialCardView linkCard = ViewBindings.findChildViewById(rootView, id);
      if (linkCard == null) {
        break missingId;
      }

      id = R.id.link_image;
      ImageView linkImage = ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.link_play_button;
      MaterialCardView linkPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (linkPlayButton == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.media;
      MaterialCardView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.media_image;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.media_image_background;
      ImageView mediaImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageBackground == null) {
        break missingId;
      }

      id = R.id.media_play_button;
      MaterialCardView mediaPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayButton == null) {
        break missingId;
      }

      id = R.id.mentions_recycler;
      RecyclerView mentionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecycler == null) {
        break missingId;
      }

      id = R.id.mentions_row;
      MaterialCardView mentionsRow = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRow == null) {
        break missingId;
      }

      id = R.id.spinner_overlay;
      View spinnerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      LinearProgressIndicator uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.upload_progress_container;
      FrameLayout uploadProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast requires a CoordinatorLayout
      // root and throws ClassCastException otherwise.
      return new FragmentPostComposerBinding((CoordinatorLayout) rootView,
          addMedia,
          authorName,
          authorPhoto,
          buttonPost,
          buttonRemoveLink,
          buttonRemoveLinkPreview,
          buttonRemoveMedia,
          createPostProgress,
          divider,
          dividerMentions,
          editText,
          linkCard,
          linkImage,
          linkPlayButton,
          linkText,
          media,
          mediaImage,
          mediaImageBackground,
          mediaPlayButton,
          mentionsRecycler,
          mentionsRow,
          spinnerOverlay,
          toolbar,
          uploadProgress,
          uploadProgressContainer);
    }
    // Reached only through a break; getResourceName converts id to its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
