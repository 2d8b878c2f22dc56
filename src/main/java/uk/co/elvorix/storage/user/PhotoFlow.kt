/*
 * Presents a stored string source as a flow of optional photos. Each collection collects the
 * source once, wrapping the downstream collector in a PhotoCollector.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiPhoto
import uk.co.elvorix.utils.datastore.AbstractDataStoreDataFlow

class PhotoFlow(
    private val source: AbstractDataStoreDataFlow<String>,
    private val storage: UserDataStoreStorage
) : Flow<ApiPhoto?> {
    override suspend fun collect(collector: FlowCollector<ApiPhoto?>) =
        source.collect(PhotoCollector(collector, storage))
}
