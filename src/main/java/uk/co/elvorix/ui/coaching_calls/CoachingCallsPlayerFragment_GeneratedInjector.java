/*
 * Hilt entry point installed in the fragment component; the player fragment's base class casts its
 * component to this interface and calls inject on attach.
 */
package uk.co.elvorix.ui.coaching_calls;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CoachingCallsPlayerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CoachingCallsPlayerFragment_GeneratedInjector {
  void inject(CoachingCallsPlayerFragment coachingCallsPlayerFragment);
}
