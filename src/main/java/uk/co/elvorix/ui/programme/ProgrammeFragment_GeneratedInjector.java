/*
 * Fragment-component entry point whose inject method receives the ProgrammeFragment passed from
 * Hilt_ProgrammeFragment.onAttach, guarded so it runs once per fragment.
 */
package uk.co.elvorix.ui.programme;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProgrammeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProgrammeFragment_GeneratedInjector {
  void inject(ProgrammeFragment programmeFragment);
}
