package uk.co.elvorix.ui.cohort.post_detail

import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

/** Collector that shows the divider on every comment except the last. */
class DividerMapCollector(private val downstream: FlowCollector<List<CohortCommentItem>>) : FlowCollector<List<CohortCommentItem>> {
    /**
     * Copies every item: for [a, b, c] the dividers are true, true, false. An empty list emits
     * empty.
     */
    override suspend fun emit(value: List<CohortCommentItem>) {
        downstream.emit(
            value.mapIndexed { index, comment ->
                comment.copy(showDivider = index != value.lastIndex)
            }
        )
    }
}
