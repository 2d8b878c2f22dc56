package uk.co.elvorix.utils.playback

import android.app.PendingIntent
import android.graphics.Bitmap

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerNotificationManager

/**
 * Supplies notification text; a missing value becomes an empty string because these overrides must
 * return non-null text.
 */
@UnstableApi
class MediaNotificationAdapter (
    private val contentIntent: PendingIntent?
) : PlayerNotificationManager.MediaDescriptionAdapter {

    override fun b(player: Player): CharSequence {
        return player.O0().s ?: ""
    }

    override fun c(player: Player): PendingIntent? {
        return contentIntent
    }

    override fun d(player: Player): CharSequence {
        return player.O0().q ?: ""
    }

    /**
     * No bitmap is supplied and the callback is never used.
     */
    override fun a(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? = null
}
