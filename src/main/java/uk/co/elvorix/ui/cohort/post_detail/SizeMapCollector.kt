package uk.co.elvorix.ui.cohort.post_detail

import kotlinx.coroutines.flow.FlowCollector

/** Collector for mapping a list to its item count. */
class SizeMapCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<List<*>> {
    /**
     * An empty list emits 0, and emission suspends until downstream accepts it.
     */
    override suspend fun emit(value: List<*>) {
        downstream.emit(value.size)
    }
}
