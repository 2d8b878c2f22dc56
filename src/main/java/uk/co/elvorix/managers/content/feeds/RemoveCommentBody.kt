package uk.co.elvorix.managers.content.feeds

import uk.co.elvorix.managers.BaseResult

@Suppress(names = ["TooGenericExceptionCaught"])
internal suspend fun FeedsManager.removeCommentBody(commentId: String): BaseResult =
    try {
        val response = groupsService.deleteComment(commentId = commentId)
        processRemoveCommentResponse(commentId, response)
    } catch (e: Throwable) {
        e.toErrorResult()
    }
