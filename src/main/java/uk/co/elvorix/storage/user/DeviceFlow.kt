/*
 * Maps stored JSON strings from the source flow to ApiDeviceAttributes, one per upstream value.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.push.ApiDeviceAttributes
import uk.co.elvorix.utils.datastore.AbstractDataStoreDataFlow

internal class DeviceFlow(private val source: AbstractDataStoreDataFlow<String>, private val storage: UserDataStoreStorage) : Flow<ApiDeviceAttributes?> {
    /**
     * Every collect wraps its collector in a new DeviceFlowCollector that parses with storage's
     * Gson.
     */
    override suspend fun collect(collector: FlowCollector<ApiDeviceAttributes?>) =
        source.collect(DeviceFlowCollector(collector, storage))
}
