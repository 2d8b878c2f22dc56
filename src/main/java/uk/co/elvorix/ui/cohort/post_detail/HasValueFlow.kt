/*
 * Emits, for each upstream string, whether it is non-null, including repeated values.
 */
package uk.co.elvorix.ui.cohort.post_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasValueFlow(private val source: Flow<String?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { value ->
            collector.emit(value != null)
        }
    }
}
