/*
 * Describes one post row in the cohort list: its ids, text, author, dates, counts, state flags,
 * link preview and media, plus nullable callbacks for remove, mark-as-read, report, like, expand
 * and comment actions. Equality and hashing are hand-written over the data fields only. As a
 * result, two items built with different lambdas but identical data compare equal and share a hash
 * code. toString, unlike the other two, prints every property.
 */
package uk.co.elvorix.ui.cohort.list.model

import java.time.LocalDate
import uk.co.elvorix.model.groups.FeedMediaPreviewItem

/**
 * The id is passed up to CohortItem, while cohortPostId and groupPostId are separate fields and
 * either may be null. Each callback receives the item itself.
 */
data class CohortPostItem(
    override val id: String,
    val cohortPostId: String?,
    val groupPostId: String?,
    val content: String,
    val author: CohortPostAuthor?,
    val postDatePretty: String,
    val postDate: LocalDate,
    val comments: Long,
    val likes: Long,
    val isBroadcast: Boolean,
    val isLiked: Boolean,
    val isDeleted: Boolean,
    val isNew: Boolean,
    val link: String?,
    val previewLink: String?,
    val previewImage: FeedMediaPreviewItem?,
    val mediaItem: CohortPostMediaItem?,
    val isExpanded: Boolean,
    val onRemoveClick: ((CohortPostItem) -> Unit)?,
    val onMarkAsReadClick: ((CohortPostItem) -> Unit)?,
    val onReportClick: ((CohortPostItem) -> Unit)?,
    val onLikeClick: ((CohortPostItem) -> Unit)?,
    val onExpandClick: ((CohortPostItem) -> Unit)?,
    val onCommentClick: ((CohortPostItem) -> Unit)?,
) : CohortItem(id) {

    // Click callbacks are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CohortPostItem) return false
        // Fields are compared in declaration order, and the first mismatch returns false.
        // isExpanded is included, so the same post expanded and collapsed counts as two different
        // items.
        if (id != other.id) return false
        if (cohortPostId != other.cohortPostId) return false
        if (groupPostId != other.groupPostId) return false
        if (content != other.content) return false
        if (author != other.author) return false
        if (postDatePretty != other.postDatePretty) return false
        if (postDate != other.postDate) return false
        if (comments != other.comments) return false
        if (likes != other.likes) return false
        if (isBroadcast != other.isBroadcast) return false
        if (isLiked != other.isLiked) return false
        if (isDeleted != other.isDeleted) return false
        if (isNew != other.isNew) return false
        if (link != other.link) return false
        if (previewLink != other.previewLink) return false
        if (previewImage != other.previewImage) return false
        if (mediaItem != other.mediaItem) return false
        return isExpanded == other.isExpanded
    }

    /**
     * Uses the same fields as equals, each folded in as 31 * result + hash, with 0 for a null. For
     * example, a running result of 7 and a null cohortPostId gives 217. The two field lists must
     * stay in step so that equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (cohortPostId?.hashCode() ?: 0)
        result = 31 * result + (groupPostId?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + postDatePretty.hashCode()
        result = 31 * result + postDate.hashCode()
        result = 31 * result + comments.hashCode()
        result = 31 * result + likes.hashCode()
        result = 31 * result + isBroadcast.hashCode()
        result = 31 * result + isLiked.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + isNew.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (previewLink?.hashCode() ?: 0)
        result = 31 * result + (previewImage?.hashCode() ?: 0)
        result = 31 * result + (mediaItem?.hashCode() ?: 0)
        result = 31 * result + isExpanded.hashCode()
        return result
    }

    /**
     * Includes the callbacks, so two items that are equal by equals can still print differently.
     */
    override fun toString(): String =
        "CohortPostItem(id=$id, cohortPostId=$cohortPostId, groupPostId=$groupPostId, content=$content, " +
            "author=$author, postDatePretty=$postDatePretty, postDate=$postDate, comments=$comments, " +
            "likes=$likes, isBroadcast=$isBroadcast, isLiked=$isLiked, isDeleted=$isDeleted, isNew=$isNew, " +
            "link=$link, previewLink=$previewLink, previewImage=$previewImage, mediaItem=$mediaItem, " +
            "isExpanded=$isExpanded, onRemoveClick=$onRemoveClick, onMarkAsReadClick=$onMarkAsReadClick, " +
            "onReportClick=$onReportClick, onLikeClick=$onLikeClick, onExpandClick=$onExpandClick, " +
            "onCommentClick=$onCommentClick)"
}
