/*
 * Maps stored JSON array strings from the source flow to lists of ApiGraph, one per upstream
 * value.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiGraph
import uk.co.elvorix.utils.datastore.AbstractDataStoreDataFlow

internal class GraphsFlow(private val source: AbstractDataStoreDataFlow<String>, private val storage: UserDataStoreStorage) : Flow<List<ApiGraph>> {
    override suspend fun collect(collector: FlowCollector<List<ApiGraph>>) =
        source.collect(GraphsFlowCollector(collector, storage))
}
