/*
 * Supplies the text and tap action for the player notification. The title and body come from the
 * player's current media metadata title and artist, and each falls back to an empty string when it
 * is absent. The tap action is the constructor's intent, which may be null. No large icon is
 * given, and the bitmap callback is never used.
 */
package uk.co.elvorix.utils.playback

import android.app.PendingIntent
import android.graphics.Bitmap

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerNotificationManager

@UnstableApi
class MediaNotificationAdapter (
    private val contentIntent: PendingIntent?
) : PlayerNotificationManager.MediaDescriptionAdapter {

    override fun getCurrentContentTitle(player: Player): CharSequence {
        return player.mediaMetadata.title ?: ""
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        return contentIntent
    }

    override fun getCurrentContentText(player: Player): CharSequence {
        return player.mediaMetadata.artist ?: ""
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? = null
}
