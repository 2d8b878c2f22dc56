package uk.co.elvorix.ui.programme

import uk.co.elvorix.bus.Bus
import uk.co.elvorix.model.PhotoType

/**
 * Bus event asking the dashboard to open the photo picker. Carries the
 * PhotoType to pick.
 */
class PhotoPickerBus : Bus<PhotoType>(null) {
    /**
     * Carries the PhotoType; its event name differs from the check-in bus.
     */
    override val eventName = "DashboardNavigateToPhotoPicker"
}
