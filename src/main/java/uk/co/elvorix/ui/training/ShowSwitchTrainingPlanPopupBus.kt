/*
 * Event bus carrying a nullable View. The header's switch action sends the tapped view on it.
 */
package uk.co.elvorix.ui.training

import android.view.View
import uk.co.elvorix.bus.Bus

class ShowSwitchTrainingPlanPopupBus : Bus<View?>(null) {
    @Suppress("ktlint:standard:backing-property-naming")
    private val _eventName: String = "SwitchTrainingPlanPopup"

    override val eventName: String = _eventName
}
