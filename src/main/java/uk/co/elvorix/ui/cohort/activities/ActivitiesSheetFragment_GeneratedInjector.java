/*
 * Hilt entry point in the fragment component; Hilt_ActivitiesSheetFragment casts its component to
 * this interface and calls injectActivitiesSheetFragment to fill the sheet's injected members.
 */
package uk.co.elvorix.ui.cohort.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActivitiesSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ActivitiesSheetFragment_GeneratedInjector {
  void injectActivitiesSheetFragment(ActivitiesSheetFragment activitiesSheetFragment);
}
