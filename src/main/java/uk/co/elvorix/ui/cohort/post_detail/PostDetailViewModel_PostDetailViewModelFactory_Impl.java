/*
 * Implements PostDetailViewModel's assisted factory by handing its three strings to
 * PostDetailViewModel_Factory.get. Both static methods wrap one new instance in an
 * InstanceFactory, so the provider they return yields that same object on every get.
 */
package uk.co.elvorix.ui.cohort.post_detail;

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
public final class PostDetailViewModel_PostDetailViewModelFactory_Impl implements PostDetailViewModel.PostDetailViewModelFactory {
  private final PostDetailViewModel_Factory delegateFactory;

  PostDetailViewModel_PostDetailViewModelFactory_Impl(PostDetailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final PostDetailViewModel create(String cohortId, String postId, String focusCommentId) {
    // Forwarding is positional: cohortId becomes cohortPostId, postId becomes groupPostId and
    // focusCommentId stays focusCommentId, so reordering parameters on either side changes what
    // the view model receives.
    return delegateFactory.get(cohortId, postId, focusCommentId);
  }

  public static Provider<PostDetailViewModel.PostDetailViewModelFactory> create(PostDetailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PostDetailViewModel_PostDetailViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PostDetailViewModel.PostDetailViewModelFactory> createFactoryProvider(
      PostDetailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PostDetailViewModel_PostDetailViewModelFactory_Impl(delegateFactory));
  }
}
