/*
 * Sets MainActivity's injected member. injectMembers asks a dagger.internal.Provider for a
 * WindowInsetsBus at call time and passes it to the activity's setter.
 */
package uk.co.elvorix.ui.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import uk.co.elvorix.bus.WindowInsetsBus;

/**
 * MembersInjector for MainActivity; sets its one injected member, the window-insets bus.
 */
@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Not resolved at construction; get() runs only inside injectMembers.
   */
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public MainActivity_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  /**
   * Does the same as the constructor, in the form of a factory method.
   */
  public static MembersInjector<MainActivity> create(
      Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new MainActivity_MembersInjector(windowInsetsBusProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  /**
   * Static, so the bus can be set without an injector instance; the annotation names the Kotlin
   * property being filled.
   */
  @InjectedFieldSignature("uk.co.elvorix.ui.main.MainActivity.windowInsetsBus")
  public static void injectWindowInsetsBus(MainActivity instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
