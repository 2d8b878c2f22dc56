package uk.co.elvorix.ui.cohort.post_composer

/**
 * Suspends while feeding feed media previews to the thumbnail card collector.
 */
internal suspend fun PostComposerFragment.collectFeedMediaPreview(): Unit =
    viewModel.feedMediaPreview.collect(InitDataFeedMediaPreviewCollector(this))
