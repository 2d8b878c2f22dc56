/*
 * Adapts PlaybackModule's provideServiceHandler into a factory. It holds the module and a player
 * provider, and each get() resolves the player and calls the module method through a static
 * helper.
 */
package uk.co.elvorix.utils.playback;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for PlaybackModule's PlaybackServiceHandler provider.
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
public final class PlaybackModule_ProvideServiceHandlerFactory implements Factory<PlaybackServiceHandler> {
  private final PlaybackModule module;

  private final Provider<ExoPlayer> playerProvider;

  public PlaybackModule_ProvideServiceHandlerFactory(PlaybackModule module, Provider<ExoPlayer> playerProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
  }

  @Override
  public PlaybackServiceHandler get() {
    // The player is resolved at each call, not at construction, so building this factory never
    // creates a player.
    return provideServiceHandler(module, playerProvider.get());
  }

  public static PlaybackModule_ProvideServiceHandlerFactory create(PlaybackModule module, Provider<ExoPlayer> playerProvider) {
    return new PlaybackModule_ProvideServiceHandlerFactory(module, playerProvider);
  }

  public static PlaybackServiceHandler provideServiceHandler(PlaybackModule instance, ExoPlayer player) {
    // The module's result is checked for null, so callers either get a handler or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceHandler(player));
  }
}
