/*
 * Persists one decoded feed page and builds the paged payload from it. Posts, comments, metadata
 * and members are inserted into their storages first. Each metadata row without deletedAt is then
 * paired with its post and its newest matching comment. The resulting list is wrapped with the
 * response's pagination and timestamp.
 */
package uk.co.elvorix.managers.content.feeds

import uk.co.elvorix.managers.SuccessResultWithPayload
import uk.co.elvorix.model.groups.CommentItem
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.model.groups.PostItem
import uk.co.elvorix.model.groups.PostMetadataItem
import uk.co.elvorix.service.content.ApiDataPagedResponse
import uk.co.elvorix.storage.groups.posts.PostWithMetadataAndLatestComment
import uk.co.elvorix.managers.content.feeds.FeedsManager.FeedPagingResponse

@Suppress(names = ["TooGenericExceptionCaught"])
internal suspend fun FeedsManager.processFeedResponseBody(
    posts: List<PostItem>?,
    comments: Map<String, CommentItem>,
    postMetadata: List<PostMetadataItem>,
    members: List<MemberItem>?,
    response: ApiDataPagedResponse<*>,
): SuccessResultWithPayload<FeedPagingResponse> {
    // Null posts or members skip insertion, while comments and metadata are inserted even when
    // empty.
    posts?.let { postsStorage.insertAll(posts) }
    commentsStorage.insertAll(comments.values.toList())
    postMetadataStorage.insertAll(postMetadata)
    members?.let { membersStorage.insertAll(members) }

    val pagination = response.pagination
    val postItems: List<PostWithMetadataAndLatestComment> =
        postMetadata
            .filter { it.deletedAt == null }
            .mapNotNull { postMetadataItem ->
                val post = posts?.find { it.id == postMetadataItem.postId } ?: return@mapNotNull null
                // A comment matches when its non-blank groupPostId or cohortPostId equals the
                // metadata's. The comment with the greatest createdAt is kept, or null when none
                // match.
                val postComments =
                    comments
                        .filter {
                            (
                                it.value.groupPostId == postMetadataItem.groupPostId &&
                                    it.value.groupPostId.isNullOrBlank().not()
                            ) ||
                                (
                                    it.value.cohortPostId == postMetadataItem.cohortPostId &&
                                        it.value.cohortPostId.isNullOrBlank().not()
                                )
                        }.values
                        .maxByOrNull { it.createdAt }
                PostWithMetadataAndLatestComment(
                    postMetadataItem,
                    post,
                    postComments,
                    0,
                    0,
                )
            }

    // The timestamp comes from response.currentTimestamp, which getGroupFeedAtomic saves as
    // lastSyncAt after the last page.
    val feedPage =
        FeedPagingResponse(
            paging = pagination,
            posts = postItems,
            timestamp = response.currentTimestamp,
        )
    return SuccessResultWithPayload(feedPage)
}
