/*
 * Sets the window-insets bus on a SplashScreenFragment: injectMembers asks the provider for a bus
 * on every call and passes it to the static injectWindowInsetsBus, which sets it through the
 * fragment's setter.
 */
package uk.co.elvorix.ui.splash;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.elvorix.bus.WindowInsetsBus;

/**
 * MembersInjector for SplashScreenFragment; sets its one injected member, the window-insets bus.
 */
@QualifierMetadata
@DaggerGenerated
public final class SplashScreenFragment_MembersInjector implements MembersInjector<SplashScreenFragment> {
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public SplashScreenFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  public static MembersInjector<SplashScreenFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new SplashScreenFragment_MembersInjector(windowInsetsBusProvider);
  }

  @Override
  public void injectMembers(SplashScreenFragment instance) {
    // The provider is queried once per call; whether the bus is shared follows the binding's
    // scope.
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  @InjectedFieldSignature("uk.co.elvorix.ui.splash.SplashScreenFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(SplashScreenFragment instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
