/*
 * Deletes a comment through the service and passes the response, with the comment id, to
 * processRemoveCommentResponse; thrown errors become error results.
 */
package uk.co.elvorix.managers.content.feeds

import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult

@Suppress(names = ["TooGenericExceptionCaught"])
internal suspend fun FeedsManager.removeCommentBody(commentId: String): BaseResult =
    try {
        val response = groupsService.deleteComment(id = commentId)
        response.processRemoveCommentResponse(commentId)
    } catch (e: Throwable) {
        BaseManager.toErrorResult(e)
    }
