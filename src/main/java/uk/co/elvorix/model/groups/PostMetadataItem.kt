/*
 * Holds one post's state within one feed, keyed by the pair of feed-post ids: counts, timestamps,
 * mentions, and the liked, responded and unread flags. fromApiData builds a row from an API post
 * and the feed it arrived in. metadataId picks the key part in use: groupPostId "" with
 * cohortPostId "p7" gives "p7", and a null or blank group part falls through the same way.
 */
package uk.co.elvorix.model.groups

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import java.time.ZonedDateTime
import uk.co.elvorix.service.groups.ApiGroupPostData

/**
 * Row of `post_metadata`. A post belongs to a group feed (groupPostId set) or to a cohort feed
 * (cohortPostId set); the other key part is left empty.
 */
@Keep
@Entity(tableName = "post_metadata", primaryKeys = ["pm_group_post_id", "pm_cohort_post_id"])
data class PostMetadataItem(
    @ColumnInfo(name = "pm_group_post_id") val groupPostId: String?,
    @ColumnInfo(name = "pm_cohort_post_id") val cohortPostId: String?,
    @ColumnInfo(name = "pm_p_id") val postId: String?,
    @ColumnInfo(name = "pm_g_id") val groupId: String?,
    @ColumnInfo(name = "pm_c_id") val cohortId: String?,
    @ColumnInfo(name = "pm_comments_count") val commentsCount: Long,
    @ColumnInfo(name = "pm_all_comments_count") val allCommentsCount: Long,
    @ColumnInfo(name = "pm_likes_count") val likesCount: Long,
    @ColumnInfo(name = "pm_created_at") val createdAt: ZonedDateTime?,
    @ColumnInfo(name = "pm_updated_at") val updatedAt: ZonedDateTime?,
    @ColumnInfo(name = "pm_deleted_at") val deletedAt: ZonedDateTime?,
    @ColumnInfo(name = "pm_mentioned_user_ids") val mentionedUserIds: List<String>?,
    @ColumnInfo(name = "pm_liked") val liked: Boolean,
    @ColumnInfo(name = "pm_others_responded") val othersResponded: Boolean?,
    @ColumnInfo(name = "pm_is_unread") val isUnread: Boolean,
) {
    /** The non-blank one of the two key parts, or "" when both are blank. */
    val metadataId: String
        get() = groupPostId?.ifBlank { null } ?: cohortPostId.orEmpty()

    companion object {
        /**
         * Returns null when the post belongs to neither a group nor a cohort. The post is unread
         * when it was created after postVisit, or when there was no visit yet.
         */
        fun fromApiData(
            post: ApiGroupPostData,
            postId: String,
            postVisit: ZonedDateTime?,
            groupId: String?,
            cohortId: String?,
        ): PostMetadataItem? {
            if (groupId == null && cohortId == null) return null
            // The group id decides the key. When groupId is set, post.id goes into groupPostId
            // even if cohortId is also set: groupId "g1" with cohortId "c1" gives groupPostId =
            // post.id and cohortPostId "". Only a null groupId puts post.id into cohortPostId. The
            // unread test is strictly after postVisit, so a post created exactly at the visit time
            // counts as read.
            return PostMetadataItem(
                groupPostId = if (groupId != null) post.id else "",
                cohortPostId = if (groupId == null) post.id else "",
                postId = postId,
                groupId = groupId,
                cohortId = cohortId,
                commentsCount = post.commentsCount,
                allCommentsCount = post.allCommentsCount,
                likesCount = post.likesCount,
                createdAt = post.createdAt,
                updatedAt = post.updatedAt,
                deletedAt = post.deletedAt,
                mentionedUserIds = post.mentionedUserIds,
                liked = post.liked,
                othersResponded = post.othersResponded,
                isUnread = postVisit == null || post.createdAt.isAfter(postVisit),
            )
        }
    }
}
