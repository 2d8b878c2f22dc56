/*
 * Produces the ExoPlayer by calling PlaybackModule's providePlayer with a context and audio
 * attributes. The media session, notification manager and service handler factories each take
 * their player from a provider of this type.
 */
package uk.co.elvorix.utils.playback;

import android.content.Context;
import androidx.media3.common.AudioAttributes;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for PlaybackModule's ExoPlayer provider.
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
  private final PlaybackModule module;

  private final Provider<Context> contextProvider;

  // The attributes come from a provider, so the attributes factory runs only when a player is
  // requested.
  private final Provider<AudioAttributes> audioAttributesProvider;

  public PlaybackModule_ProvidePlayerFactory(PlaybackModule module, Provider<Context> contextProvider, Provider<AudioAttributes> audioAttributesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.audioAttributesProvider = audioAttributesProvider;
  }

  @Override
  public ExoPlayer get() {
    // The context is resolved first, then the attributes. The result is not cached, so repeated
    // get() calls ask the module for another player.
    return providePlayer(module, contextProvider.get(), audioAttributesProvider.get());
  }

  public static PlaybackModule_ProvidePlayerFactory create(PlaybackModule module, Provider<Context> contextProvider, Provider<AudioAttributes> audioAttributesProvider) {
    return new PlaybackModule_ProvidePlayerFactory(module, contextProvider, audioAttributesProvider);
  }

  public static ExoPlayer providePlayer(PlaybackModule instance, Context context, AudioAttributes audioAttributes) {
    // A null player from the module throws here rather than reaching the session, notification
    // manager or handler.
    return Preconditions.checkNotNullFromProvides(instance.providePlayer(context, audioAttributes));
  }
}
