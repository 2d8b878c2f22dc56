/*
 * Captures one group-feed page request (group id, time and page) and runs it when invoked, passing
 * time and page unchanged to FeedsManager.getGroupFeedAtomic.
 */
package uk.co.elvorix.managers.content.feeds

import java.time.ZonedDateTime
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResult

internal class GroupFeedAtomicAction(
    private val manager: FeedsManager,
    private val groupId: String?,
    private val time: ZonedDateTime?,
    private val page: Int?,
) {
    /**
     * Loads one page of the group feed. With no group id there is no feed to load, so the result
     * is a success without a payload, as for a missing cohort.
     */
    suspend operator fun invoke(): BaseResult {
        return manager.getGroupFeedAtomic(groupId ?: return SuccessResult(), time, page)
    }
}
