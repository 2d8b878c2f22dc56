/*
 * Injects the programme fragment's window-insets bus: injectMembers fetches a value from the
 * stored provider and hands it to the static injectWindowInsetsBus, which assigns it through the
 * fragment's setter.
 */
package uk.co.elvorix.ui.programme;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import uk.co.elvorix.bus.WindowInsetsBus;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProgrammeFragment_MembersInjector implements MembersInjector<ProgrammeFragment> {
  // Stored at construction and asked for a bus each time injectMembers runs.
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public ProgrammeFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  // Static alias for the constructor; both return an injector tied to the given provider.
  public static MembersInjector<ProgrammeFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new ProgrammeFragment_MembersInjector(windowInsetsBusProvider);
  }


  // Sets the fragment's one injected member, the window-insets bus.
  @Override
  public void injectMembers(ProgrammeFragment instance) {
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  // Can be called without an injector instance, with whatever bus the caller supplies.
  @InjectedFieldSignature("uk.co.elvorix.ui.programme.ProgrammeFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(ProgrammeFragment instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
