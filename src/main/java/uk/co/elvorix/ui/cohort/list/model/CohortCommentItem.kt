/*
 * Models one comment row, with its text, dates, author, reply counts, display flags and optional
 * click callbacks. Equality and hashing are written by hand over the data fields only. Two items
 * rebuilt with new lambda instances still compare equal and hash alike, so a change to a callback
 * alone is never seen as a change to the item.
 */
package uk.co.elvorix.ui.cohort.list.model

import java.time.LocalDate

/**
 * The three parent and post references may each be null, and so may the avatar list; nulls match
 * only nulls and hash as 0.
 */
data class CohortCommentItem(
    override val id: String,
    val commentId: String,
    val parentCommentId: String?,
    val cohortPostId: String?,
    val groupPostId: String?,
    val text: String,
    val commentDate: LocalDate,
    val commentDatePretty: String,
    val moreCommentsSize: Long,
    val author: CohortPostAuthor,
    val subCommentsSize: Long,
    val moreCommentsAvatars: List<String>?,
    val isSubComment: Boolean,
    val highlight: Boolean,
    val showDivider: Boolean,

    val onReplyClick: ((CohortCommentItem) -> Unit)?,
    val onCancelReplyClick: (() -> Unit)?,
    val onRemoveClick: ((String) -> Unit)?,
    val onReportClick: ((String) -> Unit)?,
    val onShowMoreCommentsClick: ((CohortCommentItem) -> Unit)?,

    ) : CohortItem(id) {

    // Click callbacks are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CohortCommentItem) return false
        // id is the override of CohortItem's id, so it is the same value the base class stores.
        if (id != other.id) return false
        if (commentId != other.commentId) return false
        if (parentCommentId != other.parentCommentId) return false
        if (cohortPostId != other.cohortPostId) return false
        if (groupPostId != other.groupPostId) return false
        if (text != other.text) return false
        if (commentDate != other.commentDate) return false
        if (commentDatePretty != other.commentDatePretty) return false
        if (moreCommentsSize != other.moreCommentsSize) return false
        if (author != other.author) return false
        if (subCommentsSize != other.subCommentsSize) return false
        // List equality compares avatar URLs element by element in order, so a reordered list is a
        // different item.
        if (moreCommentsAvatars != other.moreCommentsAvatars) return false
        if (isSubComment != other.isSubComment) return false
        if (highlight != other.highlight) return false
        return showDivider == other.showDivider
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, combined with the multiplier 31, so items that are equal
        // always hash equal. The callbacks are kept out of both.
        var result = id.hashCode()
        result = 31 * result + commentId.hashCode()
        result = 31 * result + (parentCommentId?.hashCode() ?: 0)
        result = 31 * result + (cohortPostId?.hashCode() ?: 0)
        result = 31 * result + (groupPostId?.hashCode() ?: 0)
        result = 31 * result + text.hashCode()
        result = 31 * result + commentDate.hashCode()
        result = 31 * result + commentDatePretty.hashCode()
        result = 31 * result + moreCommentsSize.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + subCommentsSize.hashCode()
        result = 31 * result + (moreCommentsAvatars?.hashCode() ?: 0)
        result = 31 * result + isSubComment.hashCode()
        result = 31 * result + highlight.hashCode()
        result = 31 * result + showDivider.hashCode()
        return result
    }
}
