/*
 * Hilt entry point installed in the fragment component; the fragment's Hilt base class casts its
 * component to this type and calls inject to fill the fragment's members.
 */
package uk.co.elvorix.ui.workout.exercise_detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ExerciseDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ExerciseDetailFragment_GeneratedInjector {
  void inject(ExerciseDetailFragment fragment);
}
