package uk.co.elvorix.ui.cohort.post_composer

/**
 * Suspends until mentions completes; each value goes to MentionsCollector.
 */
internal suspend fun PostComposerFragment.collectMentions(): Unit =
    viewModel.mentions.collect(MentionsCollector(this))
