package uk.co.elvorix.ui.cohort.post_composer

/**
 * Suspends until mentions completes; each value goes to InitDataMentionsCollector.
 */
internal suspend fun PostComposerFragment.collectMentions(): Unit =
    viewModel.mentions.collect(InitDataMentionsCollector(this))
