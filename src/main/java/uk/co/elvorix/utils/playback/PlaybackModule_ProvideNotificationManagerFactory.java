/*
 * Adapts PlaybackModule's provideNotificationManager into a factory for MediaNotificationManager.
 * It uses a held module instance and providers for the context and the player.
 */
package uk.co.elvorix.utils.playback;

import android.content.Context;
import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for PlaybackModule's MediaNotificationManager provider.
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
public final class PlaybackModule_ProvideNotificationManagerFactory implements Factory<MediaNotificationManager> {
  private final PlaybackModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ExoPlayer> playerProvider;

  public PlaybackModule_ProvideNotificationManagerFactory(PlaybackModule module, Provider<Context> contextProvider, Provider<ExoPlayer> playerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public MediaNotificationManager get() {
    // Each call resolves the context first, then the player, and passes both to the module method.
    // Nothing is cached here, so any reuse comes only from the providers' own scope.
    return provideNotificationManager(module, contextProvider.get(), playerProvider.get());
  }

  public static PlaybackModule_ProvideNotificationManagerFactory create(PlaybackModule module, Provider<Context> contextProvider, Provider<ExoPlayer> playerProvider) {
    return new PlaybackModule_ProvideNotificationManagerFactory(module, contextProvider, playerProvider);
  }

  public static MediaNotificationManager provideNotificationManager(PlaybackModule instance, Context context, ExoPlayer player) {
    // This route builds the manager through the module, whereas MediaNotificationManager_Factory
    // calls the constructor directly. A null from the module fails with an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context, player));
  }
}
