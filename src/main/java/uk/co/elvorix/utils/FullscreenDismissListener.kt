package uk.co.elvorix.utils

import android.content.DialogInterface
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import uk.co.elvorix.databinding.PlayerFullscreenBinding

/**
 * A class representing a dialog dismiss listener which removes the
 * active [player] from the given [binding], and revert it to the [originalPlayerView].
 */

class FullscreenDismissListener(
    private val player: Player,
    private val originalPlayerView: PlayerView,
    private val binding: PlayerFullscreenBinding
) : DialogInterface.OnDismissListener {

    // Callback
    override fun onDismiss(dialog: DialogInterface) {
        val fullscreenPlayerView = binding.playerTrailer
        // When both refer to the same view, setting and then clearing would leave the player
        // attached to no view, so the swap is skipped.
        if (fullscreenPlayerView != originalPlayerView) {
            originalPlayerView.player = player
            fullscreenPlayerView.player = null
        }
    }
}
