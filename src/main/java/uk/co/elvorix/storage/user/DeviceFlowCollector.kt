/*
 * Parses each upstream string into ApiDeviceAttributes with the shared Gson and passes the result,
 * possibly null, downstream.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.push.ApiDeviceAttributes

internal class DeviceFlowCollector(private val downstream: FlowCollector<ApiDeviceAttributes?>, private val storage: UserDataStoreStorage) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val json = value as String?
        val payload = if (json.isNullOrBlank()) null else storage.gson.fromJson(json, ApiDeviceAttributes::class.java)
        downstream.emit(payload)
    }
}
