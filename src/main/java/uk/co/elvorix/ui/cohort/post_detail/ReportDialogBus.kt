/*
 * Declares a bus for no-argument callbacks, named ReportDialog.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.bus.Bus

class ReportDialogBus : Bus<() -> Unit>(null) {
    override val eventName = "ReportDialog"
}
