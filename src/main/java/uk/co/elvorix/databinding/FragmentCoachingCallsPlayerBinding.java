/*
 * Gathers the twenty-three required child views of the fragment_coaching_calls_player layout, plus
 * its LinearLayout root, into one object. They cover artwork and cover images, title, date and
 * duration text, playback buttons, a seek bar with progress text, download controls and
 * placeholder views. Callers get one through inflate, which always ends in bind, or by calling
 * bind on an already inflated root. The constructor is private, so bind is the only way to build
 * an instance. bind looks the ids up in a fixed order and throws at the first absent one, using
 * that id's resource name.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.elvorix.pro.R;

/**
 * Coaching-call player screen. ImageViewArtistThumbnail and shimmer are plain FrameLayouts (the
 * Facebook ShimmerFrameLayout is not available).
 */
public final class FragmentCoachingCallsPlayerBinding implements ViewBinding {
  /**
   * This is the type bind casts to, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held only as a View, like artistSkeleton and ProgressShimmer. Callers get just View methods
   * unless they cast.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final View artistSkeleton;

  @NonNull
  public final FrameLayout artworkContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final FrameLayout downloadingOverlay;

  @NonNull
  public final TextView downloadingText;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView fileOrigin;

  /**
   * Typed FrameLayout, not ImageView, so image-setting calls are not available on this field; it
   * is the same type as shimmer.
   */
  @NonNull
  public final FrameLayout ImageViewArtistThumbnail;

  @NonNull
  public final ImageView ImageViewDefaultArtwork;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final MaterialButton options;

  @NonNull
  public final ImageView pauseButtonOverlay;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final ImageView prevButton;

  /**
   * Text rather than a progress widget. The only progress-style control bound here is seekBar.
   */
  @NonNull
  public final TextView progress;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final View ProgressShimmer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FrameLayout shimmer;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, which passes in only views it has already checked
   * for null.
   */
  private FragmentCoachingCallsPlayerBinding(@NonNull LinearLayout rootView, @NonNull View anchor, @NonNull View artistSkeleton, @NonNull FrameLayout artworkContainer, @NonNull ImageView coverImage, @NonNull TextView date, @NonNull ImageView downloadButton, @NonNull FrameLayout downloadingOverlay, @NonNull TextView downloadingText, @NonNull TextView duration, @NonNull ImageView fileOrigin, @NonNull FrameLayout ImageViewArtistThumbnail, @NonNull ImageView ImageViewDefaultArtwork, @NonNull ImageView nextButton, @NonNull MaterialButton options, @NonNull ImageView pauseButtonOverlay, @NonNull ImageView playPause, @NonNull ImageView prevButton, @NonNull TextView progress, @NonNull FrameLayout progressFrame, @NonNull View ProgressShimmer, @NonNull SeekBar seekBar, @NonNull FrameLayout shimmer, @NonNull TextView title) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.artistSkeleton = artistSkeleton;
    this.artworkContainer = artworkContainer;
    this.coverImage = coverImage;
    this.date = date;
    this.downloadButton = downloadButton;
    this.downloadingOverlay = downloadingOverlay;
    this.downloadingText = downloadingText;
    this.duration = duration;
    this.fileOrigin = fileOrigin;
    this.ImageViewArtistThumbnail = ImageViewArtistThumbnail;
    this.ImageViewDefaultArtwork = ImageViewDefaultArtwork;
    this.nextButton = nextButton;
    this.options = options;
    this.pauseButtonOverlay = pauseButtonOverlay;
    this.playPause = playPause;
    this.prevButton = prevButton;
    this.progress = progress;
    this.progressFrame = progressFrame;
    this.ProgressShimmer = ProgressShimmer;
    this.seekBar = seekBar;
    this.shimmer = shimmer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachingCallsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachingCallsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the parent only shapes layout params. When attachToParent is
    // true, addView does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_coaching_calls_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachingCallsPlayerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it identifies the view that was missing.
    int id;
    // Each of the twenty-three checks breaks out of this block on null. A view found under the
    // right id but of a different class fails with ClassCastException on assignment instead.
    missingId: {
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.artist_skeleton;
      View artistSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (artistSkeleton == null) {
        break missingId;
      }

      id = R.id.artwork_container;
      FrameLayout artworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (artworkContainer == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloading_overlay;
      FrameLayout downloadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (downloadingOverlay == null) {
        break missingId;
      }

      id = R.id.downloading_text;
      TextView downloadingText = ViewBindings.findChildViewById(rootView, id);
      if (downloadingText == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.file_origin;
      ImageView fileOrigin = ViewBindings.findChildViewById(rootView, id);
      if (fileOrigin == null) {
        break missingId;
      }

      // The id keeps the capitalised spelling of the field. The view found is assigned to a
      // FrameLayout, so the layout must declare that class or a subclass.
      id = R.id.ImageViewArtistThumbnail;
      FrameLayout ImageViewArtistThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewArtistThumbnail == null) {
        break missingId;
      }

      id = R.id.ImageViewDefaultArtwork;
      ImageView ImageViewDefaultArtwork = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewDefaultArtwork == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.options;
      MaterialButton options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.pause_button_overlay;
      ImageView pauseButtonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pauseButtonOverlay == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.prev_button;
      ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      // In this layout the view under R.id.progress is assigned to a TextView, so it must be one
      // or a subclass, or the assignment throws.
      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_frame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.ProgressShimmer;
      View ProgressShimmer = ViewBindings.findChildViewById(rootView, id);
      if (ProgressShimmer == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.shimmer;
      FrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. Argument order must match the constructor's
      // parameters exactly. Eight are ImageView, five TextView and five FrameLayout, so swapping
      // two of the same type would still compile and silently wire the wrong views.
      return new FragmentCoachingCallsPlayerBinding((LinearLayout) rootView, anchor, artistSkeleton, artworkContainer, coverImage, date, downloadButton, downloadingOverlay, downloadingText, duration, fileOrigin, ImageViewArtistThumbnail, ImageViewDefaultArtwork, nextButton, options, pauseButtonOverlay, playPause, prevButton, progress, progressFrame, ProgressShimmer, seekBar, shimmer, title);
    }
    // Resolves the last attempted id to its resource name. Only that first missing view appears in
    // the message, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
