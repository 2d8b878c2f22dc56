package uk.co.elvorix.utils.playback;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for PlaybackModule's ExoPlayer provider. get() always throws NullPointerException, so it
 * must never be invoked.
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
public final class PlaybackModule_ProvidePlayerFactory implements Factory<ExoPlayer> {
  @Override
  public ExoPlayer get() {
    // Not reachable at runtime.
    throw null;
  }
}
