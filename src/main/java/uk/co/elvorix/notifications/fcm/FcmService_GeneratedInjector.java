/*
 * Declares the inject call that FcmService's component must offer. Installing it in
 * ServiceComponent makes that component implement it, which Hilt_FcmService relies on when it
 * casts.
 */
package uk.co.elvorix.notifications.fcm;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in ServiceComponent whose inject method sets an FcmService's injected members.
 */
@OriginatingElement(
    topLevelClass = FcmService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface FcmService_GeneratedInjector {
  void inject(FcmService fcmService);
}
