/*
 * Publishes a tapped post's removal request on the remove click bus.
 */
package uk.co.elvorix.ui.cohort

import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

/** Emits a post-removal request. */
internal fun CohortViewModel.onPostRemoveClick(item: CohortPostItem) {
    // Bundles this view model with the post for receivers.
    removeClickBus.emit(RemoveClickAction(model = this, item = item))
}
