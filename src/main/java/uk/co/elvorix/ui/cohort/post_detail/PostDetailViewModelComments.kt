/*
 * Flattens a post's comments into the ordered rows the post detail list shows. buildComments
 * splits comments into roots with no parent and replies grouped by parent id. For each root, in
 * input order, it emits one of three things: the root alone, the root followed by all its replies
 * oldest first, or a collapsed root followed by a preview of its latest reply. Every row is built
 * by toCommentRow, which maps through toCohortListItem and then sets the sub-comment, highlight
 * and avatar fields. A root whose replies contain focusCommentId is also added to the view model's
 * expandedCommentIds state.
 */
package uk.co.elvorix.ui.cohort.post_detail

import kotlinx.coroutines.flow.update
import uk.co.elvorix.model.groups.CommentItem
import uk.co.elvorix.storage.groups.comments.CommentWithAuthor
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

/**
 * Suspends because every row is mapped through the suspending toCohortListItem.
 */
internal suspend fun PostDetailViewModel.buildComments(
    userState: PostDetailViewModel.UserState,
    commentsState: PostDetailViewModel.CommentsState,
    comments: List<CommentWithAuthor>,
): List<CohortCommentItem> {
    val commentsList = mutableListOf<CohortCommentItem>()
    // Replies are only looked up by a root's id, so a reply whose parent is another reply or an
    // absent comment produces no row.
    val rootComments = comments.filter { it.comment.parentCommentId == null }
    val repliesByParent = comments
        .filter { it.comment.parentCommentId != null }
        .groupBy { it.comment.parentCommentId!! }

    for (root in rootComments) {
        // This is null when the root has no replies; otherwise the replies are ordered by
        // createdAt, so the last one is the newest.
        val replies = repliesByParent[root.comment.id]?.sortedBy { it.comment.createdAt }
        val focusedReply = replies?.firstOrNull { it.comment.id == focusCommentId }
        // Checking membership first avoids pushing an unchanged set into the flow.
        if (focusedReply != null && root.comment.id !in expandedCommentIds.value) {
            // This changes the view model's flow, not commentsState; isExpanded below still reads
            // the passed-in snapshot, so this call is unaffected.
            expandedCommentIds.update { it + root.comment.id }
        }
        val isExpanded = root.comment.id in commentsState.expandedCommentsIds
        val hasReplies = !replies.isNullOrEmpty()
        // A thread with exactly one reply is never listed expanded and always takes the preview
        // branch, whatever isExpanded says.
        val useEmbeddedReplies = replies.orEmpty().size == 1
        val expandedReplyIds = if (useEmbeddedReplies) {
            setOf(root.comment.id)
        } else {
            commentsState.expandedCommentsIds
        }
        // Avatars are only collected for threads of two or more replies; a missing avatar becomes
        // an empty string.
        val replyAvatarUrly = if (useEmbeddedReplies || replies == null) {
            null
        } else {
            replies.map { it.author.avatarUrl.orEmpty() }
        }

        // The root is highlighted when it is the reply target itself or the root of that target.
        val loadedHighlightReply = commentsState.replyCommentId == root.comment.id ||
            commentsState.replyRootCommentId == root.comment.id

        val rootItem = toCommentRow(
            comment = root.comment,
            initiallyExpandedIds = expandedReplyIds,
            postCreatorId = userState.coachId,
            currentUserId = userState.currentUserId,
            replyCommentId = commentsState.replyCommentId,
            replyAvatars = replyAvatarUrly,
            parent = false,
            singleView = true,
            loadedHighlightReply = loadedHighlightReply,
            canHyperlink = true,
        )
        commentsList += if (!hasReplies) {
            listOf(rootItem)
        } else if (isExpanded && !useEmbeddedReplies) {
            // Only the last reply gets singleView set to true.
            listOf(rootItem) + replies?.mapIndexed { index, reply ->
                val replyIsFocusedHyperlinkTarget =
                    commentsState.replyCommentId == reply.comment.id ||
                        commentsState.replyRootCommentId == reply.comment.parentCommentId
                toCommentRow(
            comment = reply.comment,
                    initiallyExpandedIds = commentsState.expandedCommentsIds,
                    postCreatorId = userState.coachId,
                    currentUserId = userState.currentUserId,
                    replyCommentId = commentsState.replyCommentId,
                    replyAvatars = null,
                    parent = true,
                    singleView = replies.lastIndex == index,
                    loadedHighlightReply = replyIsFocusedHyperlinkTarget,
                    canHyperlink = true,
                )
            }.orEmpty()
        } else {
            // Collapsed thread: the root is followed by a preview of its latest reply
            val latestReply = replies!!.lastOrNull()?.comment
            val previewRoot = if (latestReply != null) {
                // With four replies, moreCommentsSize is 4 - 1 = 3, because the newest reply is
                // shown as the preview. The avatar take count is min(max(1, n - 1), 3): 3 distinct
                // avatars keep 2, and 5 keep 3. Embedded threads have null avatars.
                rootItem.copy(
                    moreCommentsSize = if (useEmbeddedReplies) 1L else replies.size - 1L,
                    moreCommentsAvatars = replyAvatarUrly?.distinct()?.let {
                        it.take(minOf(maxOf(1, it.size - 1), 3))
                    },
                    showDivider = true,
                )
            } else {
                rootItem
            }
            val previewReply = latestReply?.let { reply ->
                val replyIsFocusedHyperlinkTarget =
                    commentsState.replyCommentId == reply.id ||
                        commentsState.replyRootCommentId == reply.parentCommentId
                toCommentRow(
            comment = reply,
                    initiallyExpandedIds = if (useEmbeddedReplies) {
                        // An embedded reply treats its root's id as expanded, matching the root
                        // row's expandedReplyIds.
                        setOf(rootItem.id)
                    } else {
                        commentsState.expandedCommentsIds
                    },
                    postCreatorId = userState.coachId,
                    currentUserId = userState.currentUserId,
                    replyCommentId = commentsState.replyCommentId,
                    replyAvatars = null,
                    parent = true,
                    singleView = true,
                    loadedHighlightReply = replyIsFocusedHyperlinkTarget,
                    canHyperlink = true,
                )
            }
            // listOfNotNull drops the preview when latestReply is null.
            listOfNotNull(previewRoot, previewReply)
        }
    }
    return commentsList
}

/**
 * One comment row in the shape buildComments asks for, made by the view model's own mapping: a
 * reply (parent) is a sub-comment, the highlight marks the reply target, and a single view has no
 * divider below it.
 */
private suspend fun PostDetailViewModel.toCommentRow(
    comment: CommentItem,
    initiallyExpandedIds: Set<String>,
    postCreatorId: String?,
    currentUserId: String?,
    replyCommentId: String?,
    replyAvatars: List<String>?,
    parent: Boolean,
    singleView: Boolean,
    loadedHighlightReply: Boolean,
    canHyperlink: Boolean,
): CohortCommentItem = toCohortListItem(
    comment, initiallyExpandedIds, postCreatorId, currentUserId, replyCommentId,
    null, false, canHyperlink, false, singleView,
).copy(isSubComment = parent, highlight = loadedHighlightReply, moreCommentsAvatars = replyAvatars)
