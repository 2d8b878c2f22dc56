package uk.co.elvorix.ui.programme

import kotlin.Unit
import uk.co.elvorix.bus.Bus

/**
 * Bus event asking the UI to show the alarms permission dialog.
 */
class AlarmsPermissionDialogEvent: Bus<Unit>(null) {
    /**
     * The payload is null, so listeners rely on this name alone.
     */
    override val eventName = "ShowAlarmsPermissionDialog"
}
