package uk.co.elvorix.ui.cohort.post_composer

/**
 * Suspends while feeding each media Uri to the media preview collector.
 */
internal suspend fun PostComposerFragment.collectMediaUri(): Unit =
    viewModel.mediaUriFlow.collect(InitDataMediaUriCollector(this))
