/*
 * Hilt module that builds a single ExoPlayer with speech and media audio attributes. It wraps that
 * same player in the MediaSession and hands it to the notification manager and to the event
 * handler. Every object that depends on the player therefore observes and controls one instance.
 */
package uk.co.elvorix.utils.playback

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installed in the singleton component; one player, session and notification manager per app.
 */
@Module
@InstallIn(SingletonComponent::class)
class PlaybackModule {
    /**
     * Speech content type with media usage tells the system to treat playback as spoken audio,
     * such as podcasts.
     */
    @Provides
    @Singleton
    fun provideAudioAttributes(): AudioAttributes = AudioAttributes.Builder()
        .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
        .setUsage(C.USAGE_MEDIA)
        .build()

    /**
     * The true flag makes the player manage audio focus itself, and noisy handling pauses playback
     * when audio output becomes noisy, for example when headphones are unplugged.
     */
    @Provides
    @Singleton
    fun providePlayer(
        @ApplicationContext context: Context,
        audioAttributes: AudioAttributes,
    ): ExoPlayer = ExoPlayer.Builder(context)
        .setAudioAttributes(audioAttributes, true)
        .setHandleAudioBecomingNoisy(true)
        .build()

    @Provides
    @Singleton
    fun provideMediaSession(
        @ApplicationContext context: Context,
        player: ExoPlayer,
    ): MediaSession = MediaSession.Builder(context, player).build()

    @Provides
    @Singleton
    fun provideNotificationManager(
        @ApplicationContext context: Context,
        player: ExoPlayer,
    ): MediaNotificationManager = MediaNotificationManager(context, player)

    /**
     * Building the handler registers it as a listener on the player in its init block, so
     * providing it once keeps a single listener registered.
     */
    @Provides
    @Singleton
    fun provideServiceHandler(player: ExoPlayer): PlaybackServiceHandler =
        PlaybackServiceHandler(player)
}
