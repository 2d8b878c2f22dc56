/*
 * Fills an ExerciseDetailFragment's injected member on demand. The constructor or create only
 * stores a provider. injectMembers asks that provider for a value at each call and hands it to the
 * fragment's setter through the static helper.
 */
package uk.co.elvorix.ui.workout.exercise_detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.elvorix.bus.WindowInsetsBus;

/**
 * Members injector for ExerciseDetailFragment; sets its one injected member, the window-insets bus.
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
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public ExerciseDetailFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  public static MembersInjector<ExerciseDetailFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new ExerciseDetailFragment_MembersInjector(windowInsetsBusProvider);
  }

  @Override
  public void injectMembers(ExerciseDetailFragment instance) {
    // The provider is read at injection time, not at construction, so the bus's own scope decides
    // whether fragments share one instance.
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  @InjectedFieldSignature("uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(ExerciseDetailFragment instance, WindowInsetsBus windowInsetsBus) {
    // Injection goes through the setter, and the annotation names the field this setter stands
    // for, so callers holding a bus can use this helper directly.
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
