/*
 * Sets the one injected member of WorkoutFragment: injectMembers asks the stored provider for a
 * WindowInsetsBus and passes it to the fragment's setter.
 */
package uk.co.elvorix.ui.workout;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.elvorix.bus.WindowInsetsBus;

/**
 * MembersInjector for WorkoutFragment; sets its one injected member, the window-insets bus.
 */
@QualifierMetadata
@DaggerGenerated
public final class WorkoutFragment_MembersInjector implements MembersInjector<WorkoutFragment> {
  /**
   * Asked again on every injection; no bus is kept here.
   */
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public WorkoutFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  public static MembersInjector<WorkoutFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    // A static factory that does the same as the constructor.
    return new WorkoutFragment_MembersInjector(windowInsetsBusProvider);
  }

  @Override
  public void injectMembers(WorkoutFragment instance) {
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  @InjectedFieldSignature("uk.co.elvorix.ui.workout.WorkoutFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(WorkoutFragment instance, WindowInsetsBus windowInsetsBus) {
    // Goes through the setter, so setWindowInsetsBus must stay reachable from this package.
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
