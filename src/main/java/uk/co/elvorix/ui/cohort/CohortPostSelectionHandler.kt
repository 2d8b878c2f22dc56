package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.flow.update
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

/** Adds the tapped post's id to the selected set. */
internal fun CohortViewModel.togglePostSelection(item: CohortPostItem) {
    // This only ever adds an id. update retries the lambda if the value changes concurrently.
    selectedPostIds.update { it.plus(item.id) }
}
