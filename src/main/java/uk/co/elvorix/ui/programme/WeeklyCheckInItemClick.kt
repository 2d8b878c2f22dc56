/*
 * Callable click handler forwarding its stored check-in type and date to the view model's graph
 * log request.
 */
package uk.co.elvorix.ui.programme

import java.time.LocalDate

internal class WeeklyCheckInItemClick(
    private val viewModel: ProgrammeViewModel,
    private val checkInType: Int,
    private val date: LocalDate
) : () -> Unit {
    override fun invoke() {
        viewModel.publishGraphLogRequest(checkInType, date)
    }
}
