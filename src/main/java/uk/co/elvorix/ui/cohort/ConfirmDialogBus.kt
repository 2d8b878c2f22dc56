/*
 * A bus for confirm dialog events, identified by a fixed event name.
 */
package uk.co.elvorix.ui.cohort

import uk.co.elvorix.bus.Bus

/**
 * Broadcasts [CohortViewModel.ConfirmDialog] events.
 */
class ConfirmDialogBus : Bus<CohortViewModel.ConfirmDialog>(null) {
    private val key = "ConfirmDialog"
    /**
     * The getter returns the same constant key on every read.
     */
    override val eventName: String get() = key
}
