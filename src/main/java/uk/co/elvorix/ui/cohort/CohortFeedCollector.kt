/*
 * Turns each combined emission of the active cohort or group, its stored posts with their latest
 * comments, and the known members into a flat list of feed rows, then passes that list to a
 * downstream collector. Posts are sorted newest first. Each post becomes a post row, followed by a
 * latest-comment row when one exists, and only rows for the active cohort or group are kept.
 * Authors missing from the supplied members, along with group owners, cohort owners and the
 * current user, are read as first values from the view model's flows, so emit suspends while those
 * arrive. Every action callback points back into the view model.
 */
package uk.co.elvorix.ui.cohort

import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.service.content.ApiUserState
import uk.co.elvorix.storage.groups.posts.PostWithMetadataAndLatestComment
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem
import uk.co.elvorix.ui.cohort.list.model.CohortItem
import uk.co.elvorix.ui.cohort.list.model.CohortPostAuthor
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem
import uk.co.elvorix.ui.cohort.list.model.CohortPostMediaItem
import uk.co.elvorix.utils.formatTimeAgo

/**
 * Holds no state beyond its two constructor references, so each emit rebuilds the whole list from
 * its input alone.
 */
class CohortFeedCollector(
    private val downstream: FlowCollector<List<CohortItem>>,
    private val viewModel: CohortViewModel,
) : FlowCollector<Triple<CohortViewModel.CohortOrGroup, List<PostWithMetadataAndLatestComment>, List<MemberItem>>> {
    override suspend fun emit(
        value: Triple<CohortViewModel.CohortOrGroup, List<PostWithMetadataAndLatestComment>, List<MemberItem>>,
    ) {
        val (activeCohortOrGroup, postsWithComments, currentMembers) = value
        // Members already known are looked up by id; any others are loaded from storage
        val membersLookup = currentMembers.associate { it.id to it }

        // Newest first: the stored feed comes in no set order
        val items = postsWithComments.sortedByDescending { it.postMetadata.createdAt ?: it.post.createdAt }.flatMap {
            val (postMetadata, post, comment, postComments, commentCount) = it
            val cohortId = postMetadata.cohortId
            val groupId = postMetadata.groupId
            // Group posts take the owner of the matching group, cohort posts take the owner of the
            // first cohorts value, and posts with neither id get null.
            val ownerId = when {
                groupId != null -> viewModel.groups.first()?.firstOrNull { it.id == groupId }?.ownerId
                cohortId != null -> viewModel.cohorts.first()?.ownerId
                else -> null
            }

            // A post without an author id is looked up under the literal key "author" in both the
            // member map and storage.
            val postAuthor = membersLookup[post.authorId ?: "author"]
                ?: viewModel.membersStorage.observeMemberById(
                    post.authorId ?: "author"
                ).first()

            val commentAuthor = membersLookup[comment?.authorId ?: "author"]
                ?: viewModel.membersStorage.observeMemberById(
                    comment?.authorId ?: "author"
                ).first()

            val isOwnPost = postAuthor?.id == viewModel.currentUserId.first()

            val media = viewModel.feedMediaPreviewManager.getPreview(post, true)
            val mediaItem = CohortPostMediaItem(post.image, post.videoUrl, post.transcodingStatus)

            // A deletion time or a suspended author marks the post removed; the action callbacks
            // below test only the deletion time, so a suspended author's post still gets them.
            val isDeleted = postMetadata.deletedAt != null || postAuthor?.state == ApiUserState.SUSPENDED
            // A blank metadata id falls back to the post id, so the row keeps a usable id.
            val postMetadataId = postMetadata.metadataId.ifBlank {
                post.id
            }
            // Trimmed length ignores leading and trailing whitespace, so a 251-character body with
            // one trailing space counts as 250 and gets no expand action.
            val bodyLength = post.body?.let { TextUtils.getTrimmedLength(it) } ?: 0
            val postItem = CohortPostItem(
                postMetadataId,
                postMetadata.cohortPostId?.takeIf { it.isNotBlank() },
                postMetadata.groupPostId?.takeIf { it.isNotBlank() },
                if (isDeleted) "This post was removed." else post.body ?: "",
                CohortPostAuthor(
                    postAuthor?.fullName ?: "Unknown",
                    postAuthor?.avatarUrl ?: "",
                    postAuthor?.id == ownerId,
                ),
                // The post's own time stands in when the metadata has none.
                (postMetadata.createdAt ?: post.createdAt).formatTimeAgo(
                    viewModel.timeAgoMessages,
                ),
                (postMetadata.createdAt ?: post.createdAt).toLocalDate(),
                postMetadata.commentsCount,
                postMetadata.likesCount,
                post.broadcast,
                postMetadata.liked,
                isDeleted,
                postMetadata.deletedAt == null && postMetadata.isUnread,
                post.link,
                media?.previewUrl.takeIf { media?.thumbnailImageUrl != null } ?: post.link,
                media,
                mediaItem,
                bodyLength <= 250 && !isDeleted,
                // Authoring options...
                if (isOwnPost && postMetadata.deletedAt == null) viewModel::onRemoveClick else null,
                if (!isOwnPost && postMetadata.deletedAt == null && postMetadata.isUnread) {
                    viewModel::onMarkAsReadClick
                } else {
                    null
                },
                if (!isOwnPost && postMetadata.deletedAt == null) viewModel::onReportClick else null,
                // Social actions...
                if (!post.broadcast && postMetadata.deletedAt == null) viewModel::onLikeClick else null,
                // Long bodies are shown truncated and can be expanded
                if (bodyLength > 250 && !isDeleted) viewModel::onPostExpandClick else null,
                null,
            )

            // The comment row id joins the non-null cohort post id, group post id and comment id
            // with underscores; for example, ids "p1" and "c9" with no group post give "p1_c9".
            val commentItem = if (comment != null) {
                val commentBodyLength = comment.body?.let { TextUtils.getTrimmedLength(it) } ?: 0
                CohortCommentItem(
                    listOfNotNull(comment.cohortPostId, comment.groupPostId, comment.id).joinToString("_"),
                    comment.id,
                    comment.parentCommentId,
                    comment.cohortPostId?.takeIf { it.isNotBlank() },
                    comment.groupPostId?.takeIf { it.isNotBlank() },
                    if (commentBodyLength > 250) {
                        // Only a trimmed length over 250 truncates, but take counts raw
                        // characters, so a 300-character body becomes 250 characters plus "..."
                        // (253 in total).
                        comment.body?.take(250)?.plus("...") ?: ""
                    } else {
                        comment.body ?: ""
                    },
                    comment.createdAt.toLocalDate(),
                    comment.createdAt.formatTimeAgo(
                        viewModel.timeAgoMessages,
                    ),
                    -1L,
                    CohortPostAuthor(
                        commentAuthor?.fullName ?: "Unknown",
                        commentAuthor?.avatarUrl ?: "",
                        commentAuthor?.id == ownerId,
                    ),
                    commentCount.toLong(),
                    null,
                    false,
                    false,
                    true,
                    null,
                    null,
                    null,
                    null,
                    viewModel::onShowOlderCommentsClick,
                )
            } else {
                null
            }

            // A blank id never matches, even when the active cohort or group id is also blank, so
            // such posts yield no rows although they were fully built above.
            val isActiveCohortOrGroupPost = (cohortId.isNullOrBlank() == false &&
                    cohortId == activeCohortOrGroup.cohortId) ||
                    (groupId.isNullOrBlank() == false &&
                            groupId == activeCohortOrGroup.groupId)
            if (isActiveCohortOrGroupPost) {
                listOfNotNull(postItem, commentItem)
            } else {
                emptyList()
            }
        }
        // One complete list is emitted per input, so downstream always receives a full replacement
        // of the feed, never partial rows.
        downstream.emit(items)
    }
}
