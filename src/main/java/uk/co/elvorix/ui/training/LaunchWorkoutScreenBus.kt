/*
 * Event bus carrying a workout id, a date and an optional slot id, in that order, under a fixed
 * event name.
 */
package uk.co.elvorix.ui.training

import java.time.LocalDate
import uk.co.elvorix.bus.Bus

class LaunchWorkoutScreenBus : Bus<Triple<Int, LocalDate, Int?>>(null) {
    @Suppress("ktlint:standard:backing-property-naming")
    private val _eventName: String = "LaunchWorkoutScreen"

    override val eventName: String = _eventName
}
