package uk.co.elvorix.ui.cohort.post_composer

/**
 * Suspends while feeding create-post state numbers to the upload progress bar.
 */
internal suspend fun PostComposerFragment.collectCreatePostState(): Unit =
    viewModel.createPostState.collect(InitDataProgressCollector(this))
