/*
 * Creates a comment or a reply by building a request from the text and optional ids, sending it
 * through groupsService and turning the response into a result within the manager's scope. Any
 * exception, including a bad id, is caught and mapped by toErrorResult.
 */
package uk.co.elvorix.managers.content.feeds

import uk.co.elvorix.managers.BaseManager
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
    suspend operator fun invoke(): BaseResult = try {
        // Each id is trimmed and parsed as a Long, so " 42 " becomes 42 and null stays null, while
        // non-numeric text throws and ends in the catch.
        val createCommentResource = ApiCreateCommentRequest(
            comment = ApiCreateCommentRequestBody(
                body = content,
            ),
            groupPostId = groupId?.trim()?.toLong(),
            cohortPostId = postId?.trim()?.toLong(),
            commentId = replyId?.trim()?.toLong()
        )
        val createFeedPostResponse = manager.groupsService.createComment(
            request = createCommentResource
        )
        with(manager) {
            // postId was sent as cohortPostId and is passed here as cohortId, and replyId goes on
            // as parentId.
            createFeedPostResponse.processCreateCommentResponse(
                cohortId = postId,
                groupId = groupId,
                parentId = replyId
            )
        }
    } catch (error: Throwable) {
        BaseManager.toErrorResult(error)
    }
}
