/*
 * Implements PostComposerViewModel's assisted factory by handing its one string to
 * PostComposerViewModel_Factory.get. The two static methods each wrap one new instance in an
 * InstanceFactory, so the provider they return yields that same object on every get.
 */
package uk.co.elvorix.ui.cohort.post_composer;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostComposerViewModel_PostComposerViewModelFactory_Impl implements PostComposerViewModel.PostComposerViewModelFactory {
  private final PostComposerViewModel_Factory delegateFactory;

  PostComposerViewModel_PostComposerViewModelFactory_Impl(PostComposerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final PostComposerViewModel create(String cohortId) {
    // The argument, named cohortId here, becomes the groupId parameter of get without change.
    return delegateFactory.get(cohortId);
  }

  // Returns a javax.inject Provider; createFactoryProvider below builds the same thing typed as
  // Dagger's internal Provider.
  public static Provider<PostComposerViewModel.PostComposerViewModelFactory> create(PostComposerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PostComposerViewModel_PostComposerViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PostComposerViewModel.PostComposerViewModelFactory> createFactoryProvider(
      PostComposerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PostComposerViewModel_PostComposerViewModelFactory_Impl(delegateFactory));
  }
}
