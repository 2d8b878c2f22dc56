/*
 * Maps each user emitted by the source to that user's id, and a null user gives a null id.
 */
package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import uk.co.elvorix.model.User

internal
class UserIdFlow(val source: Flow<User?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect {
            collector.emit(it?.id)
        }
    }
}
