/*
 * Returns the index of the comment whose commentId equals the reply id, plus one, or null if the
 * id is blank or has no match.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

class ReplyCommentAdapterPosition {
    operator fun invoke(replyId: String?, comments: List<CohortCommentItem>): Int? {
        if (replyId.isNullOrBlank()) return null
        val targetIndex = comments.indexOfFirst { it.commentId == replyId }
        if (targetIndex < 0) return null
        // For example, a match at index 0 yields 1.
        return targetIndex + 1
    }
}
