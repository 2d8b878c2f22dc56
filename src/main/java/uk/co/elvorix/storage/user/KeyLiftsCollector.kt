/*
 * Decodes each stored JSON string into a list of key lifts with the storage's Gson and a
 * KeyLiftsTypeToken, then forwards the list downstream.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiKeyLift

class KeyLiftsCollector(
    private val collector: FlowCollector<List<ApiKeyLift>>,
    private val storage: UserDataStoreStorage
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Null or blank input emits an empty list rather than null.
        val apiKeyLifts: List<ApiKeyLift> = if (value.isNullOrBlank()) emptyList() else
            storage.gson.fromJson(value, KeyLiftsTypeToken().type)
        collector.emit(apiKeyLifts)
    }

}
