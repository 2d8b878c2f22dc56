package uk.co.elvorix.ui.cohort.post_detail;

import dagger.internal.DaggerGenerated;

/**
 * Implements PostDetailViewModel.PostDetailViewModelFactory, whose create takes a cohort id, a
 * post id and a focus comment id.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostDetailViewModel_PostDetailViewModelFactory_Impl implements PostDetailViewModel.PostDetailViewModelFactory {
  @Override
  public final PostDetailViewModel create(String cohortId, String postId, String focusCommentId) {
    throw null;
  }
}
