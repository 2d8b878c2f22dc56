/*
 * Decodes each stored JSON string into an ApiJourney using the storage's Gson instance, then
 * forwards the result to the wrapped downstream collector.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiJourney

class JourneyCollector(
    private val collector: FlowCollector<ApiJourney?>,
    private val storage: UserDataStoreStorage
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Null, empty or whitespace-only input emits null and never reaches Gson.
        val apiJourney = if (value.isNullOrBlank()) null else {
            storage.gson.fromJson(value, ApiJourney::class.java)
        }
        collector.emit(apiJourney)
    }

}
