/*
 * Presents a stored string source as a flow of optional dates. Each collection collects the source
 * once through a SnapshotDateCollector that parses each value.
 */
package uk.co.elvorix.storage.user

import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.utils.datastore.AbstractDataStoreDataFlow

class SnapshotDateFlow(
    private val source: AbstractDataStoreDataFlow<String>
) : Flow<LocalDate?> {
    override suspend fun collect(collector: FlowCollector<LocalDate?>) =
        source.collect(SnapshotDateCollector(collector))
}
