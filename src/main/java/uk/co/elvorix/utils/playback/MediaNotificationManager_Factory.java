package uk.co.elvorix.utils.playback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory binding for MediaNotificationManager. get() always throws NullPointerException, so
 * nothing may depend on calling it.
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
  @Override
  public MediaNotificationManager get() {
    // Not reachable at runtime.
    throw null;
  }
}
