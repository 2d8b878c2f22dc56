/*
 * Builds a CommentsState, passing replyCommentIdHighlight through as replyCommentId and the other
 * two values under their own names.
 */
package uk.co.elvorix.ui.cohort.post_detail

internal fun commentsStateOf(
    expandedIds: Set<String>,
    replyCommentIdHighlight: String?,
    replyRootCommentId: String?,
) = PostDetailViewModel.CommentsState(
    expandedCommentsIds = expandedIds,
    replyCommentId = replyCommentIdHighlight,
    replyRootCommentId = replyRootCommentId,
)
