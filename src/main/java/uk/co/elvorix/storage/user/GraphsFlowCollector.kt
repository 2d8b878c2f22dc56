/*
 * Parses each upstream string as a JSON array of ApiGraph and forwards the list downstream.
 */
package uk.co.elvorix.storage.user

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiGraph

internal class GraphsFlowCollector(private val downstream: FlowCollector<List<ApiGraph>>, private val storage: UserDataStoreStorage) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val json = value as String?
        val graphs: List<ApiGraph> = if (json.isNullOrBlank()) {
            // Null, empty or whitespace text emits an empty list and skips Gson.
            emptyList()
        } else {
            // An anonymous TypeToken subclass preserves List<ApiGraph> for Gson at runtime.
            val type = object : TypeToken<List<ApiGraph>>() {}.type
            storage.gson.fromJson(json, type)
        }
        downstream.emit(graphs)
    }
}
