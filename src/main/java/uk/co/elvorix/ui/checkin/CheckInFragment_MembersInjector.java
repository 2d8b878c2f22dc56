/*
 * Gives a CheckInFragment its window-insets bus through the fragment's setter. The bus comes
 * either from the held provider or, through the static method, from a bus the caller already
 * holds.
 */
package uk.co.elvorix.ui.checkin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.elvorix.bus.WindowInsetsBus;

@QualifierMetadata
@DaggerGenerated
public final class CheckInFragment_MembersInjector implements MembersInjector<CheckInFragment> {
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public CheckInFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  public static MembersInjector<CheckInFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new CheckInFragment_MembersInjector(windowInsetsBusProvider);
  }

  @Override
  public void injectMembers(CheckInFragment instance) {
    // The provider is called on every injection, so whether fragments share one bus depends on how
    // that provider is scoped.
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  @InjectedFieldSignature("uk.co.elvorix.ui.checkin.CheckInFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(CheckInFragment instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
