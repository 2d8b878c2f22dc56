/*
 * Turns a flow of key-lift lists into a flow of the lift for one slot, applying KeyLiftCollector
 * on each collection.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiKeyLift

class KeyLiftFlow(
    private val source: Flow<List<ApiKeyLift>>,
    private val slotId: Int
) : Flow<ApiKeyLift?> {
    override suspend fun collect(collector: FlowCollector<ApiKeyLift?>) =
        source.collect(KeyLiftCollector(collector, slotId))
}
