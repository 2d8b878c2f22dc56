/*
 * Converts each string from the source flow into a ZonedDateTime through parseZonedDateTime. A
 * null or blank string emits null without being parsed.
 */
package uk.co.elvorix.storage.user

import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.utils.parseZonedDateTime

internal class WeeklyProgressLastSyncAtFlow(private val source: Flow<String?>) : Flow<ZonedDateTime?> {
    override suspend fun collect(collector: FlowCollector<ZonedDateTime?>) {
        source.collect { value ->
            collector.emit(value?.takeUnless { it.isBlank() }?.let { it.parseZonedDateTime() })
        }
    }
}
