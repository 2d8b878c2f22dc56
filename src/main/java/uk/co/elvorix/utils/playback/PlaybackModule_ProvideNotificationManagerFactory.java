package uk.co.elvorix.utils.playback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for PlaybackModule's MediaNotificationManager provider. get() always throws
 * NullPointerException, so it must never be invoked.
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
  @Override
  public MediaNotificationManager get() {
    // Not reachable at runtime.
    throw null;
  }
}
