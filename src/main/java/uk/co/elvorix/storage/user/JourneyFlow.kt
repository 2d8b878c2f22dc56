/*
 * Presents a stored string source as a flow of journeys. Each collection collects the source once,
 * wrapping the downstream collector in a JourneyCollector that decodes every value.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiJourney
import uk.co.elvorix.utils.datastore.AbstractDataStoreDataFlow

class JourneyFlow(
    private val source: AbstractDataStoreDataFlow<String>,
    private val storage: UserDataStoreStorage
) : Flow<ApiJourney?> {
    override suspend fun collect(collector: FlowCollector<ApiJourney?>) =
        source.collect(JourneyCollector(collector, storage))

}
