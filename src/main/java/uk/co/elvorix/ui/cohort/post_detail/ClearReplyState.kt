/*
 * Resets both reply ids to null and always reports true.
 */
package uk.co.elvorix.ui.cohort.post_detail

internal suspend fun PostDetailViewModel.clearReplyState(): Boolean {
    replyCommentId.value = null
    replyRootCommentId.value = null
    return true
}
