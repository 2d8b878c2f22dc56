/*
 * Loads one page of a group's feed by running GroupFeedAtomicAction on the IO dispatcher and
 * returning its result unchanged. groupId and time may be null, but page must be given.
 */
package uk.co.elvorix.managers.content.feeds

import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.elvorix.managers.BaseResult

internal class GroupFeedPageAction(
    private val manager: FeedsManager,
    private val groupId: String?,
    private val time: ZonedDateTime?,
    private val page: Int,
) {
    suspend operator fun invoke(): BaseResult = withContext(Dispatchers.IO) {
        GroupFeedAtomicAction(
            manager = manager,
            groupId = groupId,
            time = time,
            page = page,
        ).invoke()
    }
}
