package uk.co.elvorix.ui.workout.exercise_detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory binding for ExerciseDetailViewModel. get() always ends in a NullPointerException, so no
 * path may call it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ExerciseDetailViewModel_Factory implements Factory<ExerciseDetailViewModel> {
  @Override
  public ExerciseDetailViewModel get() {
    // Not reachable at runtime.
    throw null;
  }
}
