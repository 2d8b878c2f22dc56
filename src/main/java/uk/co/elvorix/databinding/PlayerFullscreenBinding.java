/*
 * Wraps a fullscreen media player layout whose root view is itself the player. inflate creates the
 * layout and passes its root to bind. bind stores that same PlayerView in both fields, so rootView
 * and playerTrailer always refer to one object.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import uk.co.elvorix.pro.R;

/**
 * View binding for player_fullscreen: the root is the fullscreen PlayerView (id player_trailer).
 */
public final class PlayerFullscreenBinding implements ViewBinding {
  @NonNull
  public final PlayerView rootView;

  @NonNull
  public final PlayerView playerTrailer;

  public PlayerFullscreenBinding(@NonNull PlayerView rootView,
      @NonNull PlayerView playerTrailer) {
    this.rootView = rootView;
    this.playerTrailer = playerTrailer;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the returned root has no parent.
   */
  @NonNull
  public static PlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerFullscreenBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with message rootView before the cast; a
    // non-null view that is not a PlayerView fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PlayerFullscreenBinding((PlayerView) rootView, (PlayerView) rootView);
  }
}
