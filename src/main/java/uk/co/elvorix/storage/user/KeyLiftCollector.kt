/*
 * Reduces each emitted list of key lifts to the first one whose slotId matches; an empty list or
 * no match emits null.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiKeyLift

class KeyLiftCollector(
    private val collector: FlowCollector<ApiKeyLift?>,
    private val slotId: Int
) : FlowCollector<List<ApiKeyLift>> {
    override suspend fun emit(value: List<ApiKeyLift>) {
        collector.emit(value.firstOrNull { it.slotId == slotId })
    }
}
