package uk.co.elvorix.utils.playback;

import androidx.media3.session.MediaSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for PlaybackModule's MediaSession provider. get() always throws NullPointerException, so
 * it must never be invoked.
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
  @Override
  public MediaSession get() {
    // Not reachable at runtime.
    throw null;
  }
}
