/*
 * Declares a bus for no-argument callbacks, named RemoveConfirmDialog.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.bus.Bus

class RemoveDialogBus : Bus<() -> Unit>(null) {
    override val eventName = "RemoveConfirmDialog"
}
