/*
 * Wraps PlaybackModule's provideAudioAttributes as a factory. It holds the module instance, and
 * each get() calls the module method through the static helper.
 */
package uk.co.elvorix.utils.playback;

import androidx.media3.common.AudioAttributes;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for PlaybackModule's AudioAttributes provider.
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
public final class PlaybackModule_ProvideAudioAttributesFactory implements Factory<AudioAttributes> {
  private final PlaybackModule module;

  public PlaybackModule_ProvideAudioAttributesFactory(PlaybackModule module) {
    this.module = module;
  }

  @Override
  public AudioAttributes get() {
    return provideAudioAttributes(module);
  }

  public static PlaybackModule_ProvideAudioAttributesFactory create(PlaybackModule module) {
    return new PlaybackModule_ProvideAudioAttributesFactory(module);
  }

  public static AudioAttributes provideAudioAttributes(PlaybackModule instance) {
    // A null from the module method is rejected here with an exception, rather than being passed
    // on to the player factory that takes these attributes from a provider.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioAttributes());
  }
}
