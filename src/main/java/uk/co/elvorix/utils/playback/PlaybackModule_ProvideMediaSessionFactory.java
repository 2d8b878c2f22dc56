/*
 * Adapts PlaybackModule's provideMediaSession into a factory. It keeps the module plus providers
 * for the context and the player. Each get() resolves the context, then the player, and calls the
 * module through a static helper that rejects a null result.
 */
package uk.co.elvorix.utils.playback;

import android.content.Context;
import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.session.MediaSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for PlaybackModule's MediaSession provider.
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
public final class PlaybackModule_ProvideMediaSessionFactory implements Factory<MediaSession> {
  // The module instance is held directly rather than through a provider, because the session is
  // built by calling a method on it.
  private final PlaybackModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ExoPlayer> playerProvider;

  public PlaybackModule_ProvideMediaSessionFactory(PlaybackModule module, Provider<Context> contextProvider, Provider<ExoPlayer> playerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public MediaSession get() {
    // The session is built from whatever player the player provider returns; if that provider is
    // unscoped, each session gets its own player.
    return provideMediaSession(module, contextProvider.get(), playerProvider.get());
  }

  public static PlaybackModule_ProvideMediaSessionFactory create(PlaybackModule module, Provider<Context> contextProvider, Provider<ExoPlayer> playerProvider) {
    return new PlaybackModule_ProvideMediaSessionFactory(module, contextProvider, playerProvider);
  }

  public static MediaSession provideMediaSession(PlaybackModule instance, Context context, ExoPlayer player) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaSession(context, player));
  }
}
