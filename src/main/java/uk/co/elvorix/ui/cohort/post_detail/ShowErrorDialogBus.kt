/*
 * Declares a bus that carries ErrorResult values, named ErrorDialog.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.bus.Bus
import uk.co.elvorix.managers.ErrorResult

class ShowErrorDialogBus : Bus<ErrorResult>(null) {
    override val eventName = "ErrorDialog"
}
