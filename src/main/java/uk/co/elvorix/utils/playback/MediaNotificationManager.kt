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

    fun startNotification(
        mediaSessionService: PlaybackService,
        mediaSession: MediaSession
    ) {
        // The builder is never configured; its fields are only read as constructor arguments
        // below.
        var builder = PlayerNotificationManager.Builder(context)

        mediaSession.c()

        val mediaDescriptionAdapter = MediaNotificationAdapter(
            contentIntent = null
        )

        val playerNotificationManager = PlayerNotificationManager(
            context,
            CHANNEL_ID,
            NOTIFICATION_ID,
            mediaDescriptionAdapter,
            builder.c,
            builder.d,
            builder.e,
            builder.b,
            builder.f,
            builder.g,
            builder.h
        )

        val mediaSessionToken = mediaSession.d()

        // Each setting below is assigned only when it differs from the current one, and every
        // change is followed by b().
        if(!Util.a(playerNotificationManager.s, mediaSessionToken)) {
            playerNotificationManager.s = mediaSessionToken;
            playerNotificationManager.b()
        }

        if(!playerNotificationManager.y) {
            playerNotificationManager.y = true;
            playerNotificationManager.b()
        }
        if(!playerNotificationManager.x) {
            playerNotificationManager.x = true;
            playerNotificationManager.b()
        }

        // Always false here, so the comparison only matters if t was set elsewhere.
        var useFastForward = false;

        if(useFastForward != playerNotificationManager.t) {
            playerNotificationManager.t = useFastForward
            playerNotificationManager.b()
        }

        if(-1 != playerNotificationManager.F) {
            playerNotificationManager.F = -1
            playerNotificationManager.b()
        }

        // Attach the player to the notification manager; this has to happen on the main thread
        Assertions.g(Looper.myLooper() == Looper.getMainLooper())
        Assertions.b(player.X0() == Looper.getMainLooper())
        val currentPlayer = playerNotificationManager.p
        // Identity check: when a different player is attached, the listener is moved from the old
        // player to the new one so it is never left on both.
        if (currentPlayer !== player) {
            val listener = playerNotificationManager.h
            currentPlayer?.r0(listener)
            playerNotificationManager.p = player
            player.z0(listener)
            val handler = playerNotificationManager.e
            // Message 0 is posted only when none is pending, so repeated calls queue at most one.
            if (!handler.hasMessages(0)) {
                handler.sendEmptyMessage(0)
            }
        }


        // Same channel string as CHANNEL_ID.
        val notificationBuilder = NotificationCompat.Builder(context, "media_playback")

        notificationBuilder.s = "service"

        val notification = notificationBuilder.b()

        // Uses the same NOTIFICATION_ID as the player notification manager, so both post under one
        // id.
        mediaSessionService.startForeground(NOTIFICATION_ID, notification)
    }

    companion object {
        const val CHANNEL_ID = "media_playback"
        const val NOTIFICATION_ID = 1000
    }
}
