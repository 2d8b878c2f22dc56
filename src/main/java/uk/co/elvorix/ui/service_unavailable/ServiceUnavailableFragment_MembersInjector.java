/*
 * Sets the window-insets bus on a ServiceUnavailableFragment: injectMembers pulls a value from the
 * provider on each call and passes it to the static injectWindowInsetsBus, which applies it
 * through the fragment's setter.
 */
package uk.co.elvorix.ui.service_unavailable;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.elvorix.bus.WindowInsetsBus;

/**
 * MembersInjector for ServiceUnavailableFragment; sets its one injected member, the window-insets bus.
 */
@QualifierMetadata
@DaggerGenerated
public final class ServiceUnavailableFragment_MembersInjector implements MembersInjector<ServiceUnavailableFragment> {
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public ServiceUnavailableFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  public static MembersInjector<ServiceUnavailableFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new ServiceUnavailableFragment_MembersInjector(windowInsetsBusProvider);
  }

  @Override
  public void injectMembers(ServiceUnavailableFragment instance) {
    // get runs once per injectMembers call; whether every fragment gets the same bus depends on
    // how the binding is scoped.
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  @InjectedFieldSignature("uk.co.elvorix.ui.service_unavailable.ServiceUnavailableFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(ServiceUnavailableFragment instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
