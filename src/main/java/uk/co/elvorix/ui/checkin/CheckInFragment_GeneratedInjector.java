/*
 * Declares the Hilt entry point, installed in the fragment component, through which the fragment's
 * base class has CheckInFragment's fields injected.
 */
package uk.co.elvorix.ui.checkin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CheckInFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CheckInFragment_GeneratedInjector {
  void inject(CheckInFragment checkInFragment);
}
