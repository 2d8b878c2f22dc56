package uk.co.elvorix.utils.playback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory binding for PlaybackServiceHandler. get() always throws NullPointerException, so nothing
 * may call it.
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
  @Override
  public PlaybackServiceHandler get() {
    // Not reachable at runtime.
    throw null;
  }
}
