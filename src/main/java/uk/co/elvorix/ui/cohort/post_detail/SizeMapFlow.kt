package uk.co.elvorix.ui.cohort.post_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow transform for mapping a list to its item count. */
class SizeMapFlow(
    private val upstream: Flow<List<*>>
) : Flow<Int> {
    /**
     * Emits one count per upstream list, in order, even when consecutive counts are equal.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SizeMapCollector(collector))
    }
}
