/*
 * Requests today's dashboard from the content service and passes it to shared processing; any
 * thrown error becomes an error result.
 */
package uk.co.elvorix.managers.content

import java.time.LocalDate
import uk.co.elvorix.managers.BaseManager.Companion.toErrorResult
import uk.co.elvorix.managers.BaseResult

suspend fun ProgrammeManager.fetchDashboard(): BaseResult {
    return try {
        val response = contentService.getDashboard(LocalDate.now())
        processDashboardResponse(response, false)
    } catch (t: Throwable) {
        toErrorResult(t)
    }
}
