/*
 * Parses each JSON string from the source flow into a User, using the storage's Gson instance. A
 * null or blank string emits null rather than being parsed.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.model.User

internal class UserFlow(private val source: Flow<String?>, private val storage: UserDataStoreStorage) : Flow<User?> {
    override suspend fun collect(collector: FlowCollector<User?>) {
        source.collect { value ->
            collector.emit(value?.takeUnless { it.isBlank() }?.let { storage.gson.fromJson(it, User::class.java) })
        }
    }
}
