package uk.co.elvorix.databinding;

import android.view.View;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root PlayerView is the only view, and no child IDs are looked up.
 */
public final class PlayerFullscreenBinding implements ViewBinding {
  public final PlayerView rootView;

  public PlayerFullscreenBinding(PlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
