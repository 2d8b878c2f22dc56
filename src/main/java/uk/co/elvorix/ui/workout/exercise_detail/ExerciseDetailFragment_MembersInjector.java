package uk.co.elvorix.ui.workout.exercise_detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for ExerciseDetailFragment. injectMembers sets nothing, so the instance is left
 * exactly as passed.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ExerciseDetailFragment_MembersInjector implements MembersInjector<ExerciseDetailFragment> {
  @Override
  public void injectMembers(ExerciseDetailFragment instance) {
  }
}
