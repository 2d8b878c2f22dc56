/*
 * Callable handler that, when invoked, passes the check-in type and date fixed at construction to
 * the view model's graph log request.
 */
package uk.co.elvorix.ui.programme

import java.time.LocalDate

internal class WeeklyCheckInNotificationClick(
    private val viewModel: ProgrammeViewModel,
    private val checkInType: Int,
    private val date: LocalDate
) : () -> Unit {
    override fun invoke() {
        viewModel.publishGraphLogRequest(checkInType, date)
    }
}
