/*
 * Maps each nullable string from the upstream flow to a ZonedDateTime, emitting one result per
 * upstream value, in order.
 */
package uk.co.elvorix.storage.user

import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.utils.parseZonedDateTime

internal class ActivitiesLastVisitAtFlow(private val upstream: Flow<String?>) : Flow<ZonedDateTime?> {
    override suspend fun collect(downstream: FlowCollector<ZonedDateTime?>) {
        upstream.collect { value ->
            val parsed = if (value.isNullOrBlank()) null else value.parseZonedDateTime()
            downstream.emit(parsed)
        }
    }
}
