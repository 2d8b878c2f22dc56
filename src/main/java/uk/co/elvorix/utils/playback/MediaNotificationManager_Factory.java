/*
 * Builds MediaNotificationManager from a context provider and a player provider. Construction only
 * stores the providers, and each get() resolves both and passes them to newInstance, which calls
 * the constructor.
 */
package uk.co.elvorix.utils.playback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import android.content.Context;
import androidx.media3.exoplayer.ExoPlayer;
import dagger.internal.Provider;

/**
 * Factory binding for MediaNotificationManager; get() builds one from its providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MediaNotificationManager_Factory implements Factory<MediaNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ExoPlayer> playerProvider;

  public MediaNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<ExoPlayer> playerProvider) {
    this.contextProvider = contextProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public MediaNotificationManager get() {
    // The context is read before the player. Both are resolved again on every call, so whether the
    // player is shared depends on its provider's scope.
    return newInstance(contextProvider.get(), playerProvider.get());
  }

  public static MediaNotificationManager_Factory create(Provider<Context> contextProvider,
      Provider<ExoPlayer> playerProvider) {
    return new MediaNotificationManager_Factory(contextProvider, playerProvider);
  }

  // Direct construction path for callers that already hold a context and a player.
  public static MediaNotificationManager newInstance(Context context, ExoPlayer player) {
    return new MediaNotificationManager(context, player);
  }
}
