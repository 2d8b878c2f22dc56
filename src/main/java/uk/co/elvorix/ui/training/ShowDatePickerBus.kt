/*
 * Event bus carrying the date the picker opens on, under a fixed event name.
 */
package uk.co.elvorix.ui.training

import java.time.LocalDate
import uk.co.elvorix.bus.Bus

class ShowDatePickerBus : Bus<LocalDate>(null) {
    @Suppress("ktlint:standard:backing-property-naming")
    private val _eventName: String = "ShowDatePicker"

    override val eventName: String = _eventName
}
