/*
 * Groups two empty Hilt modules tied to ExerciseDetailViewModel, one installed in the view-model
 * component and one in the singleton component; neither declares any binding here.
 */
package uk.co.elvorix.ui.workout.exercise_detail;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ExerciseDetailViewModel.class
)
public final class ExerciseDetailViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
