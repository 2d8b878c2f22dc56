/*
 * Decodes each stored JSON string into an ApiPhoto using the storage's Gson instance, then
 * forwards it to the wrapped downstream collector.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiPhoto

class PhotoCollector(
    private val collector: FlowCollector<ApiPhoto?>,
    private val storage: UserDataStoreStorage
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Null, empty or whitespace-only input emits null and never reaches Gson.
        val apiPhoto = if (value.isNullOrBlank()) null else {
            storage.gson.fromJson(value, ApiPhoto::class.java)
        }
        collector.emit(apiPhoto)
    }

}
