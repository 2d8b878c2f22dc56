/*
 * Injects the three setter-injected members of PostDetailFragment: a Markwon instance, the
 * window-insets bus and the view model's assisted factory. The constructor keeps one provider per
 * member. injectMembers takes a value from each and calls the matching static helper, which in
 * turn calls the fragment's setter.
 */
package uk.co.elvorix.ui.cohort.post_detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import io.noties.markwon.Markwon;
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
public final class PostDetailFragment_MembersInjector implements MembersInjector<PostDetailFragment> {
  private final Provider<Markwon> markwonProvider;

  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  private final Provider<PostDetailViewModel.PostDetailViewModelFactory> viewModelFactoryProvider;

  public PostDetailFragment_MembersInjector(Provider<Markwon> markwonProvider,
      Provider<WindowInsetsBus> windowInsetsBusProvider,
      Provider<PostDetailViewModel.PostDetailViewModelFactory> viewModelFactoryProvider) {
    this.markwonProvider = markwonProvider;
    this.windowInsetsBusProvider = windowInsetsBusProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static creation point; it only stores the providers, so no value is requested yet.
  public static MembersInjector<PostDetailFragment> create(Provider<Markwon> markwonProvider,
      Provider<WindowInsetsBus> windowInsetsBusProvider,
      Provider<PostDetailViewModel.PostDetailViewModelFactory> viewModelFactoryProvider) {
    return new PostDetailFragment_MembersInjector(markwonProvider, windowInsetsBusProvider, viewModelFactoryProvider);
  }

  // Sets Markwon, the window-insets bus and the ViewModel's assisted factory.
  @Override
  public void injectMembers(PostDetailFragment instance) {
    // Values are requested in this order, Markwon first, each at the moment of injection, so a
    // fragment gets whatever its binding yields then.
    injectMarkwon(instance, markwonProvider.get());
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation names the fragment field the helper fills; the value reaches it through
  // setMarkwon rather than direct field access.
  @InjectedFieldSignature("uk.co.elvorix.ui.cohort.post_detail.PostDetailFragment.markwon")
  public static void injectMarkwon(PostDetailFragment instance, Markwon markwon) {
    instance.setMarkwon(markwon);
  }

  @InjectedFieldSignature("uk.co.elvorix.ui.cohort.post_detail.PostDetailFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(PostDetailFragment instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }

  // Callable on its own, for example to set a factory on a fragment without running injectMembers.
  @InjectedFieldSignature("uk.co.elvorix.ui.cohort.post_detail.PostDetailFragment.viewModelFactory")
  public static void injectViewModelFactory(PostDetailFragment instance, PostDetailViewModel.PostDetailViewModelFactory viewModelFactory) {
    instance.setViewModelFactory(viewModelFactory);
  }
}
