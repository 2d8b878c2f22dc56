/*
 * Presents a stored string source as a flow of key-lift lists, the shape KeyLiftFlow takes. Each
 * collection collects the source once through a KeyLiftsCollector.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiKeyLift
import uk.co.elvorix.utils.datastore.AbstractDataStoreDataFlow

class KeyLiftsFlow(
    private val source: AbstractDataStoreDataFlow<String>,
    private val storage: UserDataStoreStorage
) : Flow<List<ApiKeyLift>> {
    override suspend fun collect(collector: FlowCollector<List<ApiKeyLift>>) =
        source.collect(KeyLiftsCollector(collector, storage))
}
