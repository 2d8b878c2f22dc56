package uk.co.elvorix.managers.content.feeds

import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.SuccessResultWithPayload

internal class CohortFeedAtomicAction(
    private val manager: FeedsManager,
    private val time: ZonedDateTime?,
    private val page: Int?,
) {
    suspend operator fun invoke(): BaseResult = try {
        // first() reads the current cohort once and does not keep observing.
        val cohortItem = manager.userStorage.observeCohort().first()
        // With no cohort there is no feed to load, so the result is a success without a payload.
        if (cohortItem == null) {
            SuccessResult()
        } else {
            val feedResponse = manager.groupsService.getCohortFeed(
                since = time?.toOffsetDateTime(),
                page = page,
            )
            // time is sent only to the request. Processing always receives a null groupId.
            val result = with(manager) {
                feedResponse.processFeedResponse(
                    groupId = null,
                    cohortId = cohortItem.id,
                )
            }

            if (result is SuccessResultWithPayload<*>) {
                // With a payload of another type, the cast yields null and lastSyncAt stays
                // unchanged.
                val feedResponse = result.payload as? FeedsManager.FeedPagingResponse
                // Once the last page is loaded, store the feed timestamp as the cohort's last sync
                if (feedResponse?.paging?.nextPage == null && feedResponse?.timestamp != null) {
                    // copy replaces only lastSyncAt and keeps the other cohort fields.
                    val cohortItemWithTime = cohortItem.copy(
                        lastSyncAt = feedResponse.timestamp
                    )
                    manager.userStorage.saveCohort(
                        cohortItemWithTime
                    )
                }
            }

            result
        }
    } catch (error: Throwable) {
        BaseManager.toErrorResult(error)
    }
}
