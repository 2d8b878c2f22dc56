/*
 * Turns each nullable string from the upstream flow into an ApiCheckIn through the Gson instance
 * held by the given storage, one emission per value.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiCheckIn

internal class CheckInFlow(
    private val upstream: Flow<String?>,
    private val storage: UserDataStoreStorage,
) : Flow<ApiCheckIn> {
    override suspend fun collect(downstream: FlowCollector<ApiCheckIn>) {
        upstream.collect { value ->
            val checkIn = if (value.isNullOrBlank()) ApiCheckIn() else storage.gson.fromJson(value, ApiCheckIn::class.java)
            downstream.emit(checkIn)
        }
    }
}
