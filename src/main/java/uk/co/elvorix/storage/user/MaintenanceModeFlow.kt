/*
 * Wraps a flow of nullable flags so that each upstream null reaches collectors as false, and every
 * other value passes through unchanged.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MaintenanceModeFlow(
    private val source: Flow<Boolean?>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        source.collect { value ->
            collector.emit(value ?: false)
        }
    }
}
