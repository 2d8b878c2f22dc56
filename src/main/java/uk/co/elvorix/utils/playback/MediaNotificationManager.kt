/*
 * Builds the media notification for the playback service and puts that service in the foreground.
 * Each startNotification call detaches the player from any earlier PlayerNotificationManager and
 * builds a fresh one around MediaNotificationAdapter. It links the new manager to the session's
 * platform token, sets its actions and priority, and then attaches the injected player. Finally it
 * calls startForeground with a separately built notification under the same NOTIFICATION_ID. The
 * calling thread and the player's application looper must both be the main looper, or an assertion
 * throws before startForeground is reached.
 */
package uk.co.elvorix.utils.playback

import android.content.Context
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerNotificationManager

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaNotificationManager @Inject constructor (
    @ApplicationContext private val context: Context,
    private val player: ExoPlayer
) {

    private var playerNotificationManager: PlayerNotificationManager? = null

    fun startNotification(
        mediaSessionService: PlaybackService,
        mediaSession: MediaSession
    ) {
        var builder = PlayerNotificationManager.Builder(context, NOTIFICATION_ID, CHANNEL_ID)

        val mediaDescriptionAdapter = MediaNotificationAdapter(
            contentIntent = null
        )

        // Stops the previous manager from tracking the shared player, so a repeated call leaves
        // only the new manager following it.
        this.playerNotificationManager?.setPlayer(null)
        val playerNotificationManager = builder
            .setMediaDescriptionAdapter(mediaDescriptionAdapter)
            .build()
        this.playerNotificationManager = playerNotificationManager

        // The framework token lets the notification's media style point at the session, so system
        // media controls can reach it.
        val mediaSessionToken = mediaSession.platformToken

        // Each setter invalidates the notification only when the value changes.
        playerNotificationManager.setMediaSessionToken(mediaSessionToken)

        playerNotificationManager.setUseRewindAction(true)
        playerNotificationManager.setUseRewindActionInCompactView(true)

        var useFastForward = false;

        playerNotificationManager.setUseFastForwardAction(useFastForward)

        playerNotificationManager.setPriority(NotificationCompat.PRIORITY_LOW)

        // Attach the player to the notification manager; this has to happen on the main thread
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
        // The player's callbacks arrive on its application looper, so this checks that they share
        // the main thread with this setup.
        Assertions.checkArgument(player.applicationLooper == Looper.getMainLooper())
        // setPlayer moves the notification's listener from any earlier player to this one.
        playerNotificationManager.setPlayer(player)


        // The literal matches CHANNEL_ID, and the ID below is the one the manager posts under, so
        // both notifications occupy one slot.
        val notificationBuilder = NotificationCompat.Builder(context, "media_playback")

        notificationBuilder.setCategory("service")

        val notification = notificationBuilder.build()

        mediaSessionService.startForeground(NOTIFICATION_ID, notification)
    }

    /**
     * Shared by the builder and startForeground, so the manager's posts and the foreground
     * notification address the same entry.
     */
    companion object {
        const val CHANNEL_ID = "media_playback"
        const val NOTIFICATION_ID = 1000
    }
}
