/*
 * Publishes a tapped post's report request on the report click bus.
 */
package uk.co.elvorix.ui.cohort

import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

/** Emits a report request. */
internal fun CohortViewModel.onPostReportClick(item: CohortPostItem) {
    // Bundles this view model with the post for receivers.
    reportClickBus.emit(ReportClickAction(model = this, item = item))
}
