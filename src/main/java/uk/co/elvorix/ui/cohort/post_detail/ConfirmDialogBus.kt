/*
 * A Bus for the cohort view model's ConfirmDialog events, registered under the event name
 * "ConfirmDialog".
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.bus.Bus
import uk.co.elvorix.ui.cohort.CohortViewModel

class ConfirmDialogBus: Bus<CohortViewModel.ConfirmDialog>(null) {
    override val eventName: String = "ConfirmDialog"
}
