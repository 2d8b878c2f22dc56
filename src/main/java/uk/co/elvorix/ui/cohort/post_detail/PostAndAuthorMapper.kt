/*
 * Builds the author header and the list item for one post from its joined metadata, post and
 * author rows, and returns null when no post is given. Removal, ownership and expansion state
 * decide the shown text and which click callbacks are attached. The view model supplies the
 * preview manager, time-ago messages and click handlers.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.text.TextUtils
import uk.co.elvorix.service.content.ApiUserState
import uk.co.elvorix.storage.groups.posts.PostWithMetadataAndAuthor
import uk.co.elvorix.ui.cohort.list.model.CohortPostAuthor
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem
import uk.co.elvorix.ui.cohort.list.model.CohortPostMediaItem
import uk.co.elvorix.utils.formatTimeAgo

internal class PostAndAuthorMapper(
    private val viewModel: PostDetailViewModel,
) {
    suspend operator fun invoke(
        postWithAuthor: PostWithMetadataAndAuthor?,
        userState: PostDetailViewModel.UserState,
        isExpanded: Boolean,
        commentCount: Int,
    ): Pair<CohortPostAuthor, CohortPostItem>? {
        postWithAuthor ?: return null
        val (metadata, post, author) = postWithAuthor

        // A post counts as removed when its metadata has a deletion time or its author is
        // suspended. Removed posts show placeholder text and never start expanded.
        val isRemoved = metadata.deletedAt != null || author.state == ApiUserState.SUSPENDED
        val preview = viewModel.feedMediaPreviewManager.getPreview(post, true)
        val media = CohortPostMediaItem(
            image = post.image,
            videoUrl = post.videoUrl,
            videoTranscodingStatus = post.transcodingStatus,
        )
        val isOwnPost = author.id == userState.currentUserId
        
        // Bodies longer than 250 characters (trimmed) are shown collapsed until expanded
        val cohortPostItem = CohortPostItem(
            id = metadata.metadataId.ifBlank { post.id },
            cohortPostId = metadata.cohortPostId?.ifBlank { null },
            groupPostId = metadata.groupPostId?.ifBlank { null },
            content = if (isRemoved) "This post was removed." else {
                post.body ?: ""
            },
            author = CohortPostAuthor(author.fullName, author.avatarUrl ?: "", author.id == userState.coachId),
            postDatePretty = metadata.createdAt?.formatTimeAgo(viewModel.timeAgoMessages).orEmpty(),
            postDate = (metadata.createdAt ?: post.createdAt).toLocalDate(),
            comments = commentCount.toLong(),
            likes = metadata.likesCount,
            isBroadcast = post.broadcast,
            isLiked = metadata.liked,
            isDeleted = isRemoved,
            isNew = if (metadata.deletedAt == null) metadata.isUnread else false,
            link = post.link,
            previewLink = if (preview?.thumbnailImageUrl != null) preview.previewUrl ?: post.link else post.link,
            previewImage = preview,
            mediaItem = media,
            isExpanded = (isExpanded || post.body.getTrimmedLength() <= 250) && !isRemoved,
            onRemoveClick = RemovePostReference(viewModel).takeIf {
                isOwnPost && metadata.deletedAt == null
            },
            onMarkAsReadClick = (viewModel::onMarkAsReadClick).takeIf {
                !isOwnPost && metadata.deletedAt == null && metadata.isUnread
            },
            onReportClick = (viewModel::onReportPostClick).takeIf {
                !isOwnPost && metadata.deletedAt == null
            },
            onLikeClick = (viewModel::onLikeClick).takeIf {
                !post.broadcast && metadata.deletedAt == null
            },
            onExpandClick = (viewModel::onPostExpandClick).takeIf {
                !isExpanded &&
                        post.body.getTrimmedLength() > 250 &&
                        !isRemoved
            },
            onCommentClick = viewModel::onCommentClick,
        )
        // This author is built from the same values as the one inside the item.
        return CohortPostAuthor(
            name = author.fullName,
            photoUrl = author.avatarUrl ?: "",
            isOwner = author.id == userState.coachId,
        ) to cohortPostItem
    }
}

// Trimmed length of a post body, 0 when there is no body
private fun String?.getTrimmedLength(): Int =
    if (this != null) TextUtils.getTrimmedLength(this) else 0
