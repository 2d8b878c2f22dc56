/*
 * Event bus whose events carry only Unit, registered under a fixed event name.
 */
package uk.co.elvorix.ui.training

import uk.co.elvorix.bus.Bus

class ShowOfflineErrorDialogBus : Bus<Unit>(null) {
    @Suppress("ktlint:standard:backing-property-naming")
    private val _eventName: String = "ShowOfflineDialog"

    override val eventName: String = _eventName
}
