/*
 * Fetches one page of a group's feed and converts it with processFeedResponse. When that result
 * carries a feed payload with no next page and a non-null timestamp, the timestamp is copied onto
 * the stored group as lastSyncAt. Any thrown error becomes an error result.
 */
package uk.co.elvorix.managers.content.feeds

import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResultWithPayload

@Suppress(names = ["TooGenericExceptionCaught", "ReturnCount"])
internal suspend fun FeedsManager.getGroupFeedAtomic(
    groupId: String,
    since: ZonedDateTime?,
    limit: Int?,
): BaseResult {
    try {
        val response = groupsService.getGroupFeed(groupId, since?.toOffsetDateTime(), limit)
        val result = response.processFeedResponse(groupId, null)
        val payload = (result as? SuccessResultWithPayload<*>)?.payload as? FeedsManager.FeedPagingResponse
        val hasNextPage = payload?.paging?.nextPage != null
        // Intermediate pages, non-payload results and pages without a timestamp are returned
        // untouched, so lastSyncAt only moves once the final page has been read.
        if (hasNextPage || payload == null || payload.timestamp == null) return result

        // Last page reached: store the feed timestamp on the cached group
        val group = groupsStorage.observeGroup(groupId).first()
        group?.let {
            groupsStorage.update(
                it
                    .copy(lastSyncAt = payload.timestamp),
            )
        }
        return result
    } catch (e: Throwable) {
        return BaseManager.toErrorResult(e)
    }
}
