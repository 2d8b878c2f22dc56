/*
 * Hilt entry point in the service component; Hilt_PlaybackService casts its component to this type
 * and calls inject from onCreate.
 */
package uk.co.elvorix.utils.playback;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaybackService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface PlaybackService_GeneratedInjector {
  void inject(PlaybackService playbackService);
}
