/*
 * Hilt makes the fragment component implement this interface, which is how the Object returned by
 * generatedComponent can be cast and asked to inject.
 */
package uk.co.elvorix.ui.training;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on FragmentComponent; onAttach casts the component to this type for injection.
 */
@OriginatingElement(
    topLevelClass = TrainingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TrainingFragment_GeneratedInjector {
  /**
   * Takes the concrete TrainingFragment, so the Hilt base casts itself before calling.
   */
  void inject(TrainingFragment trainingFragment);
}
