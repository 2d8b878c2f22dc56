package uk.co.elvorix.utils

import android.content.DialogInterface
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import uk.co.elvorix.databinding.PlayerFullscreenBinding

/**
 *  A class representing a dialog show listener which
 *  moves the active [player] from the [originalPlayerView]
 *  to the fullscreen view in [binding], and sets the fullscreen button listener
 *  of that view for the shown dialog.
 */

class FullscreenShowListener(
    private val player: Player,
    private val originalPlayerView: PlayerView,
    private val binding: PlayerFullscreenBinding
) : DialogInterface.OnShowListener {

    // Callback
    override fun onShow(dialog: DialogInterface) {
        val fullscreenPlayerView = binding.playerTrailer
        // This is set on every show, so the button listener is bound to the dialog currently
        // shown.
        fullscreenPlayerView.setFullscreenButtonClickListener(
            PlayerView.FullscreenButtonClickListener { dialog.dismiss() })
        // Same guard as on dismiss: with a shared view, assigning and then nulling would detach
        // the player entirely.
        if (originalPlayerView != fullscreenPlayerView) {
            fullscreenPlayerView.player = player
            originalPlayerView.player = null
        }
    }
}
