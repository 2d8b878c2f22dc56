/*
 * Loads one page of the cohort feed by running CohortFeedAtomicAction on the IO dispatcher and
 * returning its result unchanged.
 */
package uk.co.elvorix.managers.content.feeds

import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.elvorix.managers.BaseResult

internal class CohortFeedPageAction(
    private val manager: FeedsManager,
    private val time: ZonedDateTime?,
    private val page: Int,
) {
    /**
     * Unlike the atomic action, page here is non-null, so a page number is always sent.
     */
    suspend operator fun invoke(): BaseResult = withContext(Dispatchers.IO) {
        CohortFeedAtomicAction(
            manager = manager,
            time = time,
            page = page,
        ).invoke()
    }
}
