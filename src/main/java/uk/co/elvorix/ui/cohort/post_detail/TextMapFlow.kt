package uk.co.elvorix.ui.cohort.post_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow transform that maps upstream values to strings. */
class TextMapFlow(
    private val upstream: Flow<*>
) : Flow<String> {
    /**
     * Each collect call collects upstream again, so nothing is shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TextMapCollector(collector))
    }
}
