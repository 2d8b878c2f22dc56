/*
 * Fills an ActivitiesSheetFragment's one injected member. injectMembers draws a WindowInsetsBus
 * from the stored provider and passes it to the static helper, which sets it through the
 * fragment's setter.
 */
package uk.co.elvorix.ui.cohort.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import uk.co.elvorix.bus.WindowInsetsBus;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ActivitiesSheetFragment_MembersInjector implements MembersInjector<ActivitiesSheetFragment> {
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public ActivitiesSheetFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<ActivitiesSheetFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new ActivitiesSheetFragment_MembersInjector(windowInsetsBusProvider);
  }

  /**
   * Sets ActivitiesSheetFragment's one injected member, the window-insets bus.
   */
  @Override
  public void injectMembers(ActivitiesSheetFragment instance) {
    // The provider's get runs once per injectMembers call.
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  /**
   * Static, so the bus can be set on a fragment without an injector instance; it assigns the value
   * through setWindowInsetsBus.
   */
  @InjectedFieldSignature("uk.co.elvorix.ui.cohort.activities.ActivitiesSheetFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(ActivitiesSheetFragment instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
