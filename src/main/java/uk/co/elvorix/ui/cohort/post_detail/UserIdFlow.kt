/*
 * Re-emits each upstream user as its id, emitting null for a null user, with one emission per
 * value.
 */
package uk.co.elvorix.ui.cohort.post_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.model.User

class UserIdFlow(private val source: Flow<User?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { user ->
            collector.emit(user?.id)
        }
    }
}
