/*
 * Entry point on the fragment component that the Hilt base class casts its component to, so it can
 * inject ServiceUnavailableFragment.
 */
package uk.co.elvorix.ui.service_unavailable;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ServiceUnavailableFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ServiceUnavailableFragment_GeneratedInjector {
  void inject(ServiceUnavailableFragment serviceUnavailableFragment);
}
