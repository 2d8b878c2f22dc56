/*
 * Fills the window-insets bus on a SettingsSheetFragment: injectMembers fetches a bus from the
 * provider on each call and passes it to the static injectWindowInsetsBus, which sets it through
 * the fragment's setter.
 */
package uk.co.elvorix.ui.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.elvorix.bus.WindowInsetsBus;

/**
 * MembersInjector for SettingsSheetFragment; sets its one injected member, the window-insets bus.
 */
@QualifierMetadata
@DaggerGenerated
public final class SettingsSheetFragment_MembersInjector implements MembersInjector<SettingsSheetFragment> {
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public SettingsSheetFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  public static MembersInjector<SettingsSheetFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new SettingsSheetFragment_MembersInjector(windowInsetsBusProvider);
  }

  @Override
  public void injectMembers(SettingsSheetFragment instance) {
    // One provider lookup happens per call; sharing across fragments follows the binding's scope.
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  @InjectedFieldSignature("uk.co.elvorix.ui.settings.SettingsSheetFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(SettingsSheetFragment instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
