/*
 * Records a tapped feed post as selected by adding its id.
 */
package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.flow.update
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

/** Marks [item] as selected. */
internal fun CohortViewModel.markFeedPostSelected(item: CohortPostItem) {
    // update applies the addition atomically against the current value.
    selectedPostIds.update { ids -> ids + item.id }
}
