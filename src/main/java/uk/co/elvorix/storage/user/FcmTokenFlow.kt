/*
 * Exposes a stored token string as a flow that emits null in place of blank values.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.utils.datastore.AbstractDataStoreDataFlow

internal class FcmTokenFlow(private val source: AbstractDataStoreDataFlow<String>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) =
        source.collect(FcmTokenFlowCollector(collector))
}
