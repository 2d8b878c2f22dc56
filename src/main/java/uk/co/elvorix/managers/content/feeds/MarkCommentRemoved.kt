/*
 * Stamps a cached comment's deletedAt with the current time; an unknown id is silently ignored and
 * success is still returned.
 */
package uk.co.elvorix.managers.content.feeds

import java.time.ZonedDateTime
import uk.co.elvorix.managers.SuccessResult

internal suspend fun FeedsManager.markCommentRemoved(commentId: String): SuccessResult {
    commentsStorage.getById(commentId = commentId)?.also {
        commentsStorage.update(
            it.copy(deletedAt = ZonedDateTime.now()),
        )
    }
    return SuccessResult()
}
