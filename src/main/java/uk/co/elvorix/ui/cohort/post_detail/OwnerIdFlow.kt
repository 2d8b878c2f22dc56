/*
 * Re-emits each upstream cohort item as its ownerId, emitting null for a null item.
 */
package uk.co.elvorix.ui.cohort.post_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.model.groups.CohortItem

class OwnerIdFlow(private val source: Flow<CohortItem?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { item ->
            collector.emit(item?.ownerId)
        }
    }
}
