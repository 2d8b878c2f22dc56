package uk.co.elvorix.ui.cohort.post_composer;

import dagger.internal.DaggerGenerated;

/**
 * Implements PostComposerViewModel.PostComposerViewModelFactory, whose create takes a cohort id.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostComposerViewModel_PostComposerViewModelFactory_Impl implements PostComposerViewModel.PostComposerViewModelFactory {
  @Override
  public final PostComposerViewModel create(String cohortId) {
    throw null;
  }
}
