/*
 * Fills a CohortFragment's injected members from two stored providers. injectMembers draws one
 * WindowInsetsBus and one Markwon, then hands each to a static helper that sets it through the
 * fragment's setter. The static helpers can also set a single member without building an injector.
 */
package uk.co.elvorix.ui.cohort;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import io.noties.markwon.Markwon;
import javax.inject.Provider;
import uk.co.elvorix.bus.WindowInsetsBus;

@QualifierMetadata
@DaggerGenerated
public final class CohortFragment_MembersInjector implements MembersInjector<CohortFragment> {
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  private final Provider<Markwon> markwonProvider;

  public CohortFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider,
      Provider<Markwon> markwonProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
    this.markwonProvider = markwonProvider;
  }

  /**
   * Static factory with the same effect as the constructor: it wraps the two given providers.
   */
  public static MembersInjector<CohortFragment> create(
      Provider<WindowInsetsBus> windowInsetsBusProvider, Provider<Markwon> markwonProvider) {
    return new CohortFragment_MembersInjector(windowInsetsBusProvider, markwonProvider);
  }

  /**
   * Sets CohortFragment's two injected members, the window-insets bus and Markwon.
   */
  @Override
  public void injectMembers(CohortFragment instance) {
    // The bus is set before Markwon, and each provider's get runs once per injectMembers call.
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
    injectMarkwon(instance, markwonProvider.get());
  }

  /**
   * The annotation records which fragment member this helper targets; the value is assigned
   * through setWindowInsetsBus, not by writing the field directly.
   */
  @InjectedFieldSignature("uk.co.elvorix.ui.cohort.CohortFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(CohortFragment instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }

  @InjectedFieldSignature("uk.co.elvorix.ui.cohort.CohortFragment.markwon")
  public static void injectMarkwon(CohortFragment instance, Markwon markwon) {
    instance.setMarkwon(markwon);
  }
}
