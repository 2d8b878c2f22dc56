/*
 * Deserializes each nullable JSON string from the upstream flow into a CoachingCallEpisode with
 * the storage's Gson, emitting one result per upstream value.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.model.CoachingCallEpisode

internal class CoachingCallLatestEpisodeFlow(
    private val upstream: Flow<String?>,
    private val storage: UserDataStoreStorage,
) : Flow<CoachingCallEpisode?> {
    override suspend fun collect(downstream: FlowCollector<CoachingCallEpisode?>) {
        upstream.collect { value ->
            val episode = if (value.isNullOrBlank()) null else storage.gson.fromJson(value, CoachingCallEpisode::class.java)
            downstream.emit(episode)
        }
    }
}
