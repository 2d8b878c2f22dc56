/*
 * Turns a flow of stored JSON strings into StaticDashboardData objects, parsing them with the Gson
 * instance held by the given storage. A null or blank string emits null instead of being parsed.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.model.StaticDashboardData

internal class StaticDashboardDataFlow(
    private val source: Flow<String?>,
    private val storage: UserDataStoreStorage
) : Flow<StaticDashboardData?> {
    override suspend fun collect(
        collector: FlowCollector<StaticDashboardData?>
    ) {
        source.collect { value ->
            collector.emit(value?.takeUnless { it.isBlank() }?.let {
                storage.gson.fromJson(it, StaticDashboardData::class.java)
            })
        }
    }
}
