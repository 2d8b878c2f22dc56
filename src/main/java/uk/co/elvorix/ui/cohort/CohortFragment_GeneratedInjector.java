/*
 * Hilt entry point installed in the fragment component; Hilt_CohortFragment casts its component to
 * this interface and calls inject to fill CohortFragment's injected members.
 */
package uk.co.elvorix.ui.cohort;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CohortFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CohortFragment_GeneratedInjector {
  void inject(CohortFragment cohortFragment);
}
