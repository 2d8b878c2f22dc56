/*
 * Injects the single member of WeeklyProgressFragment: injectMembers takes one WindowInsetsBus
 * from the stored provider and passes it to the fragment's setter. The static
 * injectWindowInsetsBus can also be called directly with a bus already at hand.
 */
package uk.co.elvorix.ui.weekly_progress;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.elvorix.bus.WindowInsetsBus;

/**
 * MembersInjector for WeeklyProgressFragment; sets its one injected member, the window-insets bus.
 */
@QualifierMetadata
@DaggerGenerated
public final class WeeklyProgressFragment_MembersInjector implements MembersInjector<WeeklyProgressFragment> {
  /**
   * get() is called on every injection; this class keeps no bus of its own.
   */
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public WeeklyProgressFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  public static MembersInjector<WeeklyProgressFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new WeeklyProgressFragment_MembersInjector(windowInsetsBusProvider);
  }

  @Override
  public void injectMembers(WeeklyProgressFragment instance) {
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  @InjectedFieldSignature("uk.co.elvorix.ui.weekly_progress.WeeklyProgressFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(WeeklyProgressFragment instance, WindowInsetsBus windowInsetsBus) {
    // Uses the setter, so setWindowInsetsBus must stay visible from this package.
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
