/*
 * Injects TrainingFragment by taking one WindowInsetsBus from the provider it was built with and
 * handing it to the fragment's setter. create and the constructor are the two ways to build it.
 */
package uk.co.elvorix.ui.training;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.elvorix.bus.WindowInsetsBus;

/**
 * MembersInjector for TrainingFragment; sets its one injected member, the window-insets bus.
 */
@QualifierMetadata
@DaggerGenerated
public final class TrainingFragment_MembersInjector implements MembersInjector<TrainingFragment> {
  /**
   * Asked again on every injectMembers call, so each injection gets whatever the provider returns
   * at that moment.
   */
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public TrainingFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  public static MembersInjector<TrainingFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new TrainingFragment_MembersInjector(windowInsetsBusProvider);
  }

  @Override
  public void injectMembers(TrainingFragment instance) {
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  @InjectedFieldSignature("uk.co.elvorix.ui.training.TrainingFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(TrainingFragment instance, WindowInsetsBus windowInsetsBus) {
    // Sets the bus through the property setter, so the fragment must keep setWindowInsetsBus
    // visible to this package.
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
