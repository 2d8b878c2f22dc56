/*
 * A Media3 session service that hands every controller the injected singleton session. In onCreate
 * it starts its own foreground notification through MediaNotificationManager instead of relying on
 * Media3's notification updates. On destroy it resets the shared player, and it asks the system
 * not to recreate it after a kill.
 */
package uk.co.elvorix.utils.playback

import android.content.Intent

import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

import uk.co.elvorix.utils.isAtLeastN

@AndroidEntryPoint
class PlaybackService : Hilt_PlaybackService(){


    @Inject
    lateinit var mediaSession: MediaSession

    @Inject
    lateinit var notificationManager: MediaNotificationManager

    override fun onUpdateNotification(mediaSession: MediaSession, startInForegroundRequired: Boolean) {
        // The notification is managed by MediaNotificationManager
    }

    /**
     * Returning the same non-null session accepts every controller's connection to it.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    override fun onCreate() {
        // The generated Hilt base class injects the lateinit fields here, so the fields are used
        // only after this call.
        super.onCreate()

        // Any Throwable, including a failed main-thread check, is caught so onCreate still
        // completes; it is logged only when a Timber tree is planted.
        try {
            notificationManager.startNotification (
                mediaSessionService = this@PlaybackService,
                mediaSession  = mediaSession
            )
        }catch (e: Throwable) {
           if (Timber.treeCount > 0) {
               Timber.e(e, "Unable to start notification service")
           }
        }
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The base implementation's return value is ignored, so START_NOT_STICKY keeps a killed
        // service from being restarted without a new intent.
        super.onStartCommand(intent, flags, startId)

        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()

        // The player outlives the service, so it is rewound, paused and stopped to leave it idle
        // at position 0 for the next session.
        mediaSession.player.apply {
            // An already idle player is left untouched.
            if(playbackState != Player.STATE_IDLE) {
                seekTo(0)
                playWhenReady = false
                stop()
            }
        }
    }

    override fun stopService(name: Intent?): Boolean {
        // The flag form of stopForeground exists from API 24, so older versions skip it and the
        // notification is not removed here.
        if(isAtLeastN) stopForeground(STOP_FOREGROUND_REMOVE)

        return super.stopService(name)
    }
}
