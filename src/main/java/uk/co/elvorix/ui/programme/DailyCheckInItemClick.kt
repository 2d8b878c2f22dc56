/*
 * Callable click handler that sends its stored check-in type and date to the view model's graph
 * log request.
 */
package uk.co.elvorix.ui.programme

import java.time.LocalDate

internal class DailyCheckInItemClick(
    private val viewModel: ProgrammeViewModel,
    private val checkInType: Int,
    private val date: LocalDate
) : () -> Unit {
    override fun invoke() {
        viewModel.publishGraphLogRequest(checkInType, date)
    }
}
