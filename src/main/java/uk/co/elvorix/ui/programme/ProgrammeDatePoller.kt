package uk.co.elvorix.ui.programme

import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Uses the clock as the source of the currently selected date
 * and polls for updates.
 */
suspend fun CoroutineScope.pollSelectedDate(viewModel: ProgrammeViewModel) = with(viewModel) {
    while (isActive) {
        val currentDate = LocalDate.now()
        // Emits only when the day changes, so the two fetches run once per new date rather than
        // every second.
        if (selectedDate.value != currentDate) {
            selectedDate.emit(currentDate)
            // Refresh the content that depends on the selected date
            viewModel.viewModelScope.launch {
                fetchDashboard()
            }
            viewModel.viewModelScope.launch {
                fetchCurriculum()
            }
        }
        // Polling every second picks up a midnight rollover within about a second.
        delay(1000)
    }
}
