/*
 * Routes each emitted current-user member value to MemberHeaderCollector while this suspending
 * call collects.
 */
package uk.co.elvorix.ui.cohort.post_composer

internal suspend fun PostComposerFragment.observeCurrentUserMembers() {
  viewModel.currentUserMembers.collect(MemberHeaderCollector(this))
}
