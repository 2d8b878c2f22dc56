/*
 * Despite taking no date, requests the dashboard for the current day, processed the same way as
 * fetchDashboard; exceptions become error results.
 */
package uk.co.elvorix.managers.content

import java.time.LocalDate
import uk.co.elvorix.managers.BaseManager.Companion.toErrorResult
import uk.co.elvorix.managers.BaseResult

suspend fun ProgrammeManager.getDashboardForDate(): BaseResult {
    return try {
        val response = contentService.getDashboard(LocalDate.now())
        processDashboardResponse(response, false)
    } catch (t: Throwable) {
        toErrorResult(t)
    }
}
