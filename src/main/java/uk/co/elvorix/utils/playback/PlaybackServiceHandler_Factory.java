/*
 * Builds PlaybackServiceHandler by calling its constructor with a player from an ExoPlayer
 * provider. This path is separate from PlaybackModule's provideServiceHandler, which builds the
 * handler through the module instead.
 */
package uk.co.elvorix.utils.playback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import androidx.media3.exoplayer.ExoPlayer;
import dagger.internal.Provider;

/**
 * Factory binding for PlaybackServiceHandler; get() builds one from its provider.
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
public final class PlaybackServiceHandler_Factory implements Factory<PlaybackServiceHandler> {
  private final Provider<ExoPlayer> exoPlayerProvider;

  public PlaybackServiceHandler_Factory(Provider<ExoPlayer> exoPlayerProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
  }

  @Override
  public PlaybackServiceHandler get() {
    // The player is read on each call and passed to newInstance. No null check applies here,
    // unlike the module-based factories.
    return newInstance(exoPlayerProvider.get());
  }

  public static PlaybackServiceHandler_Factory create(Provider<ExoPlayer> exoPlayerProvider) {
    return new PlaybackServiceHandler_Factory(exoPlayerProvider);
  }

  // Constructs a handler from a player the caller already holds.
  public static PlaybackServiceHandler newInstance(ExoPlayer exoPlayer) {
    return new PlaybackServiceHandler(exoPlayer);
  }
}
