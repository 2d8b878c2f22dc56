/*
 * Parses each stored string into a LocalDate with parseLocalDate and forwards it downstream.
 */
package uk.co.elvorix.storage.user

import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.utils.parseLocalDate

class SnapshotDateCollector(private val collector: FlowCollector<LocalDate?>) :
    FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Null or blank strings emit null without being parsed.
        val date = if (value.isNullOrBlank()) null else {
            value.parseLocalDate()
        }
        collector.emit(date)
    }

}
