package uk.co.elvorix.ui.cohort.post_composer

/**
 * Suspends while feeding each preview URL to the link card collector.
 */
internal suspend fun PostComposerFragment.collectPreviewUrl(): Unit =
    viewModel.previewUrlFlow.collect(InitDataPreviewUrlCollector(this))
