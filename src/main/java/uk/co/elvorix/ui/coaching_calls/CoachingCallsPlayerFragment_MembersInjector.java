/*
 * Gives a CoachingCallsPlayerFragment its window-insets bus through the fragment's setter. The bus
 * comes either from the held provider or, through the static method, from a bus the caller already
 * holds.
 */
package uk.co.elvorix.ui.coaching_calls;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import uk.co.elvorix.bus.WindowInsetsBus;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CoachingCallsPlayerFragment_MembersInjector implements MembersInjector<CoachingCallsPlayerFragment> {
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public CoachingCallsPlayerFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  public static MembersInjector<CoachingCallsPlayerFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new CoachingCallsPlayerFragment_MembersInjector(windowInsetsBusProvider);
  }

  /**
   * Sets the window-insets bus of the player fragment.
   */
  public void injectMembers(CoachingCallsPlayerFragment instance) {
    // Fetches from the provider on each call, so a fragment injected twice may receive a different
    // bus unless the provider is scoped.
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  /**
   * The annotation records which field this method fills, while the value itself goes in through
   * the setter.
   */
  @InjectedFieldSignature("uk.co.elvorix.ui.coaching_calls.CoachingCallsPlayerFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(CoachingCallsPlayerFragment instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
