package uk.co.elvorix.ui.programme

import java.time.LocalDate
import kotlinx.coroutines.flow.first
import uk.co.elvorix.ui.programme.list.GraphItem

/**
 * Only KEY_LIFT and BODY_WEIGHT send a check-in; a null value is sent as-is.
 */
internal suspend fun ProgrammeViewModel.onGraphValueLogged(type: GraphItem.Type, value: Float?) {
    val today = LocalDate.now()
    when (type) {
        GraphItem.Type.KEY_LIFT -> {
            // Takes one snapshot of the weeks data and changes only one field.
            val current = userStorage.observeWeeks().first()
            checkInManager.sendCheckIn(today, current.copy(keyLift = value))
        }
        GraphItem.Type.BODY_WEIGHT -> {
            val current = userStorage.observeWeeks().first()
            checkInManager.sendCheckIn(today, current.copy(bodyWeight = value))
        }
        // Other graph types are not saved here.
        else -> return
    }
    // Reached only after a check-in was sent.
    programmeManager.refresh()
}
