/*
 * Sets DashboardFragment's injected member. injectMembers asks the provider for a WindowInsetsBus
 * at call time and passes it to the fragment's setter.
 */
package uk.co.elvorix.ui.dashboard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.elvorix.bus.WindowInsetsBus;

/**
 * MembersInjector for DashboardFragment; sets its one injected member, the window-insets bus.
 */
@QualifierMetadata
@DaggerGenerated
public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  /**
   * Stays unresolved here; get() runs only inside injectMembers.
   */
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public DashboardFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  /**
   * Does the same as the constructor, in the form of a factory method.
   */
  public static MembersInjector<DashboardFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new DashboardFragment_MembersInjector(windowInsetsBusProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  /**
   * Static, so the bus can be set without an injector instance; the annotation records the Kotlin
   * property being filled.
   */
  @InjectedFieldSignature("uk.co.elvorix.ui.dashboard.DashboardFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(DashboardFragment instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
