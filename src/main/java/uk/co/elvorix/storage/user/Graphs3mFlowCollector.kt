/*
 * Decodes each upstream string as a JSON array of ApiGraph and emits the resulting list.
 */
package uk.co.elvorix.storage.user

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiGraph

internal class Graphs3mFlowCollector(private val downstream: FlowCollector<List<ApiGraph>>, private val storage: UserDataStoreStorage) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val json = value as String?
        val graphs: List<ApiGraph> = if (json.isNullOrBlank()) {
            // Null or blank input yields an empty list instead of a parse.
            emptyList()
        } else {
            // The TypeToken keeps the ApiGraph element type despite erasure.
            val type = object : TypeToken<List<ApiGraph>>() {}.type
            storage.gson.fromJson(json, type)
        }
        downstream.emit(graphs)
    }
}
