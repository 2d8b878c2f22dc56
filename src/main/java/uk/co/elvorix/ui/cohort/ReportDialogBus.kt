/*
 * Bus carrying a no-argument callback under the ReportDialog event name.
 */
package uk.co.elvorix.ui.cohort

import uk.co.elvorix.bus.Bus

class ReportDialogBus : Bus<() -> Unit>(null) {

    private val key = "ReportDialog"

    override val eventName: String get() = key
}
