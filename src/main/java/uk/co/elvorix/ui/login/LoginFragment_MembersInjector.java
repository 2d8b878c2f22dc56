/*
 * Sets LoginFragment's injected member. injectMembers asks the provider for a WindowInsetsBus at
 * call time and hands it to the fragment's setter.
 */
package uk.co.elvorix.ui.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.elvorix.bus.WindowInsetsBus;

/**
 * MembersInjector for LoginFragment; sets its one injected member, the window-insets bus.
 */
@QualifierMetadata
@DaggerGenerated
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * Not resolved at construction; get() runs only inside injectMembers.
   */
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public LoginFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  /**
   * Does the same as the constructor, in the form of a factory method.
   */
  public static MembersInjector<LoginFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new LoginFragment_MembersInjector(windowInsetsBusProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  /**
   * Static, so the bus can be set without an injector instance; the annotation names the Kotlin
   * property being filled.
   */
  @InjectedFieldSignature("uk.co.elvorix.ui.login.LoginFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(LoginFragment instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
