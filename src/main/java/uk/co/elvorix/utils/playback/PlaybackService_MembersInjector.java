/*
 * Fills a PlaybackService's two injected members. create or the constructor only stores the
 * providers. injectMembers then resolves the media session, then the notification manager, and
 * passes each to the service's setter through a static helper. Callers that already hold the
 * instances can call those helpers directly.
 */
package uk.co.elvorix.utils.playback;

import dagger.MembersInjector;
import androidx.media3.session.MediaSession;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for PlaybackService; sets its media session and its notification manager.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PlaybackService_MembersInjector implements MembersInjector<PlaybackService> {
  // Both providers are read only during injectMembers, so building this injector resolves no
  // session, manager or player.
  private final Provider<MediaSession> mediaSessionProvider;

  private final Provider<MediaNotificationManager> notificationManagerProvider;

  public PlaybackService_MembersInjector(Provider<MediaSession> mediaSessionProvider,
      Provider<MediaNotificationManager> notificationManagerProvider) {
    this.mediaSessionProvider = mediaSessionProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<PlaybackService> create(
      Provider<MediaSession> mediaSessionProvider,
      Provider<MediaNotificationManager> notificationManagerProvider) {
    return new PlaybackService_MembersInjector(mediaSessionProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(PlaybackService instance) {
    // The session is set before the notification manager, and each is resolved only when its own
    // step runs.
    injectMediaSession(instance, mediaSessionProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  @InjectedFieldSignature("uk.co.elvorix.utils.playback.PlaybackService.mediaSession")
  public static void injectMediaSession(PlaybackService instance, MediaSession mediaSession) {
    instance.setMediaSession(mediaSession);
  }

  @InjectedFieldSignature("uk.co.elvorix.utils.playback.PlaybackService.notificationManager")
  public static void injectNotificationManager(PlaybackService instance,
      MediaNotificationManager notificationManager) {
    // Injection goes through the setter; the annotation names the field this setter stands for.
    instance.setNotificationManager(notificationManager);
  }
}
