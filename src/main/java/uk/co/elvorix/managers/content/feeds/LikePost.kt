/*
 * Records a like locally and then sends it to the service, choosing the cohort or group path by
 * which id is non-null.
 */
package uk.co.elvorix.managers.content.feeds

import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult

@Suppress(names = ["TooGenericExceptionCaught"])
internal suspend fun FeedsManager.likePostBody(
    postId: String?,
    groupPostId: String?,
): BaseResult =
    try {
        val response =
            when {
                // postId wins when both ids are given. The storage write runs before the network
                // call, so a failing call leaves the local like already stored.
                postId != null -> {
                    postMetadataStorage.likeCohortPost(
                        postId = postId,
                    )
                    groupsService.likeCohortPost(
                        id = postId,
                    )
                }

                groupPostId != null -> {
                    postMetadataStorage.likeGroupPost(
                        groupPostId = groupPostId,
                    )
                    groupsService.likeGroupPost(
                        id = groupPostId,
                    )
                }

                else -> {
                    // With neither id, the function returns AppErrorResult directly, skipping both
                    // storage and the service.
                    return AppErrorResult()
                }
            }
        response.toBaseResult()
    } catch (e: Throwable) {
        BaseManager.toErrorResult(e)
    }
