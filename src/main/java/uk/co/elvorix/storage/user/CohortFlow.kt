/*
 * Converts each nullable JSON string from the upstream flow into a CohortItem using the storage's
 * Gson, emitting one value per upstream emission.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.model.groups.CohortItem

internal class CohortFlow(
    private val upstream: Flow<String?>,
    private val storage: UserDataStoreStorage,
) : Flow<CohortItem?> {
    override suspend fun collect(downstream: FlowCollector<CohortItem?>) {
        upstream.collect { value ->
            val item = if (value.isNullOrBlank()) {
                null
            } else {
                storage.gson.fromJson(value, CohortItem::class.java)
            }
            downstream.emit(item)
        }
    }
}
