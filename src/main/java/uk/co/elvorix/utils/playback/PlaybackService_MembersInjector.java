package uk.co.elvorix.utils.playback;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for PlaybackService. injectMembers sets nothing, so the instance is left
 * exactly as passed.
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
  @Override
  public void injectMembers(PlaybackService instance) {
  }
}
