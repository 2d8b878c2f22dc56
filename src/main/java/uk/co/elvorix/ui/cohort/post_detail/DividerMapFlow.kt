package uk.co.elvorix.ui.cohort.post_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

/** Flow transform that hides the divider on the last comment only. */
class DividerMapFlow(
    private val upstream: Flow<List<CohortCommentItem>>
) : Flow<List<CohortCommentItem>> {
    /**
     * Recomputed for each emitted list, so appending a comment moves the hidden divider onto it.
     */
    override suspend fun collect(collector: FlowCollector<List<CohortCommentItem>>) {
        upstream.collect(DividerMapCollector(collector))
    }
}
