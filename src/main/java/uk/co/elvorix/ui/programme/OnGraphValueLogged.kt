package uk.co.elvorix.ui.programme

import java.time.LocalDate
import kotlinx.coroutines.flow.first
import uk.co.elvorix.service.content.ApiCheckIn
import uk.co.elvorix.ui.programme.list.GraphItem

/**
 * Only WEIGHT and WAIST send a check-in; a null value is sent as-is.
 */
internal suspend fun ProgrammeViewModel.onGraphValueLogged(type: GraphItem.Type, value: Float?) {
    val today = LocalDate.now()
    when (type) {
        GraphItem.Type.WEIGHT -> {
            // Takes one snapshot of the check-in data and changes only one field.
            val current = userStorage.observeCheckIn().first() ?: ApiCheckIn()
            checkInManager.sendCheckIn(today, current.copy(weight = value))
        }
        GraphItem.Type.WAIST -> {
            val current = userStorage.observeCheckIn().first() ?: ApiCheckIn()
            checkInManager.sendCheckIn(today, current.copy(waist = value))
        }
        // Other graph types are not saved here.
        else -> return
    }
    // Reached only after a check-in was sent.
    programmeManager.refresh()
}
