/*
 * The untyped fragment component is cast to this interface to reach a typed inject method for
 * WorkoutFragment.
 */
package uk.co.elvorix.ui.workout;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on FragmentComponent; onAttach casts the component to this type for injection.
 */
@OriginatingElement(
    topLevelClass = WorkoutFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WorkoutFragment_GeneratedInjector {
  /**
   * Takes the concrete class, so the Hilt base casts itself first.
   */
  void inject(WorkoutFragment workoutFragment);
}
