/*
 * Binds the player, the play button card and the play icon that the video layout merges into a
 * post's media card. Because the layout is a merge, inflate adds its views directly into the given
 * parent and binds the parent. The root field and getRoot therefore return that parent, not a view
 * of this layout. bind accepts any View with no cast and throws with the first absent id among
 * player_view, media_play_button and media_play_icon.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

/**
 * The video views of a post, merged into the post's media card; the root is that card.
 */
public final class ItemCohortPostVideoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final MaterialCardView mediaPlayButton;

  @NonNull
  public final ImageView mediaPlayIcon;

  public ItemCohortPostVideoBinding(@NonNull View rootView,
      @NonNull PlayerView playerView,
      @NonNull MaterialCardView mediaPlayButton,
      @NonNull ImageView mediaPlayIcon) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.mediaPlayButton = mediaPlayButton;
    this.mediaPlayIcon = mediaPlayIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: it can only be inflated into a parent, whose views this binds.
   */
  @NonNull
  public static ItemCohortPostVideoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which a merge layout needs because it has no
    // root of its own.
    inflater.inflate(R.layout.item_cohort_post_video, parent);
    // bind receives parent, which is the same view the attaching inflate call returns.
    return bind(parent);
  }

  @NonNull
  public static ItemCohortPostVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.media_play_button;
      MaterialCardView mediaPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayButton == null) {
        break missingId;
      }

      id = R.id.media_play_icon;
      ImageView mediaPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayIcon == null) {
        break missingId;
      }

      // rootView is kept as passed, so calling bind on the media card gives a binding whose root
      // is that card.
      return new ItemCohortPostVideoBinding(rootView, playerView, mediaPlayButton, mediaPlayIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
