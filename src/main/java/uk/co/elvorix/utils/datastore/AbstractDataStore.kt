package uk.co.elvorix.utils.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A class representing a DataStore implementation which simplifies reading/saving
 * data in a datastore, using a preferences [DataStore] instance.
 */

abstract class AbstractDataStore(protected val dataStore: DataStore<Preferences>) {

    /**
     * A suspendable function which sets the value stored in the datastore
     * under the given [key].
     */
    suspend fun <T> setData(key: Preferences.Key<T>, value: T) {
        // This is a single transactional edit, and all other keys keep their values.
        dataStore.edit {
            it[key] = value
        }
    }

    /**
     * Observe any changes happening to a specific key-value pair
     * Can be collected by using regular Kotlin Flow.
     */
    fun <T> getData(key: Preferences.Key<T>): AbstractDataStoreDataFlow<T> =
        // Our upstream - care about key, not the entire preference!
        AbstractDataStoreDataFlow(dataStore.data, key)

    /**
     * Clears all settings / keys from datastore
     */
    suspend fun clear(){
        // This removes every key in the store, after which each getData flow emits null.
        dataStore.edit {
            it.clear()
        }
    }
}

/**
 * The downstream of [AbstractDataStore.getData]: the value under [key] of each emitted preferences.
 */
class AbstractDataStoreDataFlow<T>(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<T>
) : Flow<T?> {

    // Collect
    override suspend fun collect(collector: FlowCollector<T?>) {
        // Any change to any key re-emits, so collectors may get the same value repeatedly,
        // and an absent key emits null.
        upstream.collect { preferences ->
            collector.emit(preferences[key])
        }
    }
}
