/*
 * Sets the two setter-injected members of PostComposerFragment: the window-insets bus and the view
 * model's assisted factory. Providers are kept from construction and queried only in
 * injectMembers, which calls the static helpers in turn. Each helper calls one fragment setter and
 * can be used alone.
 */
package uk.co.elvorix.ui.cohort.post_composer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.elvorix.bus.WindowInsetsBus;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostComposerFragment_MembersInjector implements MembersInjector<PostComposerFragment> {
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  private final Provider<PostComposerViewModel.PostComposerViewModelFactory> viewModelFactoryProvider;

  public PostComposerFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider,
      Provider<PostComposerViewModel.PostComposerViewModelFactory> viewModelFactoryProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static creation point; each call returns a new injector sharing the given providers.
  public static MembersInjector<PostComposerFragment> create(
      Provider<WindowInsetsBus> windowInsetsBusProvider,
      Provider<PostComposerViewModel.PostComposerViewModelFactory> viewModelFactoryProvider) {
    return new PostComposerFragment_MembersInjector(windowInsetsBusProvider, viewModelFactoryProvider);
  }

  // Sets both injected fields: the window-insets bus and the view model's assisted factory.
  @Override
  public void injectMembers(PostComposerFragment instance) {
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
    // The factory is requested after the bus; each get is made per injection, so a fragment
    // instance receives whatever the binding yields at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("uk.co.elvorix.ui.cohort.post_composer.PostComposerFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(PostComposerFragment instance,
      WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }

  // The annotation records which fragment field this helper fills; the value arrives through
  // setViewModelFactory.
  @InjectedFieldSignature("uk.co.elvorix.ui.cohort.post_composer.PostComposerFragment.viewModelFactory")
  public static void injectViewModelFactory(PostComposerFragment instance,
      PostComposerViewModel.PostComposerViewModelFactory viewModelFactory) {
    instance.setViewModelFactory(viewModelFactory);
  }
}
