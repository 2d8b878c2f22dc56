/*
 * Deletes the comment through the feeds manager, then clears the busy flag that
 * onRemoveCommentClick raised.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

internal suspend fun PostDetailViewModel.removeCommentAndReset(comment: CohortCommentItem) {
    feedsManager.removeComment(commentId = comment.commentId)
    isBusy.emit(false)
}
