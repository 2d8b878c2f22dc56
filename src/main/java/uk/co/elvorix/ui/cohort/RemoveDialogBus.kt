/*
 * Bus carrying a no-argument callback under the RemoveConfirmDialog event name.
 */
package uk.co.elvorix.ui.cohort

import uk.co.elvorix.bus.Bus

class RemoveDialogBus : Bus<() -> Unit>(null) {
    private val key = "RemoveConfirmDialog"
    override val eventName: String get() = key
}
