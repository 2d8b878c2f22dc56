/*
 * Keeps values in DataStore preferences in encrypted form. On write, a value is turned into JSON
 * with Gson, encrypted by securityUtils under the storeName alias, and saved as a separator-joined
 * string of byte values. On read, the string is split back into bytes, decrypted and parsed from
 * JSON. A shared mutex lets only one encrypt or decrypt call run at a time.
 */
package uk.co.elvorix.utils.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class SecureDataStore(
    dataStore: DataStore<Preferences>,
    val securityUtils: SecurityUtils,
    val gson: Gson
) : AbstractDataStore(dataStore) {

    val mutex = Mutex()
    val storeName = "secured-data-store"
    val separator = "|"

    /**
     * A null result from secureMap is returned as an empty string.
     */
    fun getSecuredData(key: Preferences.Key<String>): Flow<String> =
        dataStore.data.secureMap<String>(key).map { it ?: "" }

    suspend fun setSecuredData(key: Preferences.Key<String>, value: String) {
        // The value is stored as JSON, so a string is saved quoted and read back unquoted by
        // getSecuredData.
        secureEdit(value) { preference, stringData ->
            preference[key] = stringData
        }
    }

    // Encrypted bytes are stored as their decimal values joined by the separator.
    protected inline fun <reified T> Flow<Preferences>.secureMap(
        key: Preferences.Key<String>
    ): Flow<T?> {
        return this.map { preferences ->
            val decryptedValue: String = mutex.withLock {
                securityUtils.decryptData(
                    alias = storeName,
                    data = (preferences[key] ?: "").split(separator)
                        .map {
                            // Parts that are not valid signed bytes are dropped, so "12|-5|x"
                            // gives the bytes [12, -5].
                            it.toByteOrNull()
                        }
                        .filterNotNull()
                        .toByteArray()
                )
            }
            // Because T is reified, fromJson gets its runtime class.
            gson.fromJson(decryptedValue, T::class.java)
        }
    }

    protected suspend inline fun <T> secureEdit(
        value: T,
        crossinline editStore: (MutablePreferences, String) -> Unit
    ) {
        dataStore.edit { preference: MutablePreferences ->
            val encrypted: ByteArray = mutex.withLock {
                securityUtils.encryptData(storeName, gson.toJson(value))
            }
            // Bytes are written as signed decimals, so [12, -5] becomes "12|-5".
            val stringData: String = encrypted.joinToString(separator, "", "")
            editStore(preference, stringData)
        }
    }
}
