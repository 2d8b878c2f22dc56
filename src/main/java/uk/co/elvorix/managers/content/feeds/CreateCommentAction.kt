package uk.co.elvorix.managers.content.feeds

import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.service.groups.ApiCreateCommentRequest
import uk.co.elvorix.service.groups.ApiCreateCommentRequestBody

internal class CreateCommentAction(
    private val manager: FeedsManager,
    private val content: String,
    private val groupId: String?,
    private val postId: String?,
    private val replyId: String?,
) {
    /**
     * Any Throwable from building the request, the service call or response processing becomes an
     * error result from toErrorResult instead of propagating.
     */
    suspend operator fun invoke(): BaseResult = try {
        // Only the request gets trimmed ids. processCreateCommentResponse below receives groupId,
        // postId and replyId exactly as passed.
        val createCommentResource = ApiCreateCommentRequest(
            request = ApiCreateCommentRequestBody(
                content = content,
            ),
            groupId = groupId?.trim(),
            postId = postId?.trim(),
            replyId = replyId?.trim()
        )
        val createFeedPostResponse = manager.groupsService.createComment(
            createCommentResource = createCommentResource
        )
        manager.processCreateCommentResponse(
            groupId = groupId,
            postId = postId,
            replyId = replyId,
            createFeedPostResponse = createFeedPostResponse
        )
    } catch (error: Throwable) {
        manager.toErrorResult(error)
    }
}
