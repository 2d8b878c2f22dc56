/*
 * Removes a like by first clearing it in postMetadataStorage and then calling the matching unlike
 * service. Its result is converted within the manager's scope, and any exception becomes an error
 * result.
 */
package uk.co.elvorix.managers.content.feeds

import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult

internal class DislikePostAction(
    private val postId: String?,
    private val manager: FeedsManager,
    private val commentId: String?,
) {
    suspend operator fun invoke(): BaseResult = try {
        // If both ids are set, only postId is used. If both are null, AppErrorResult is returned
        // before storage or the service is touched.
        val unlikeResult = when {
            postId != null -> {
                // Update the cached like state before calling the service
                manager.postMetadataStorage.removePostLike(postId)
                manager.groupsService.unlikeCohortPost(postId)
            }

            commentId != null -> {
                // Update the cached like state before calling the service
                manager.postMetadataStorage.removeCommentLike(commentId)
                manager.groupsService.unlikeGroupPost(commentId)
            }

            else -> return AppErrorResult()
        }
        with(manager) { unlikeResult.toBaseResult() }
    } catch (error: Throwable) {
        BaseManager.toErrorResult(error)
    }
}
