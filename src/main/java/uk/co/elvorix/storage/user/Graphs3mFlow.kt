/*
 * Maps stored JSON array strings from the source flow to lists of ApiGraph, one list per upstream
 * value.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiGraph
import uk.co.elvorix.utils.datastore.AbstractDataStoreDataFlow

internal class Graphs3mFlow(private val source: AbstractDataStoreDataFlow<String>, private val storage: UserDataStoreStorage) : Flow<List<ApiGraph>> {
    override suspend fun collect(collector: FlowCollector<List<ApiGraph>>) =
        source.collect(Graphs3mFlowCollector(collector, storage))
}
