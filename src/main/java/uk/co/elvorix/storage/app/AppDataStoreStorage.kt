/*
 * Keeps app-level flags in AppDataStore: a notifications switch, a last-used version number and
 * per-permission-set "permanently disabled" flags. All the permission flags live in one string
 * entry holding a Gson-encoded map from a canonical key to a boolean. Each write therefore reads,
 * changes and rewrites the whole map.
 */
package uk.co.elvorix.storage.app

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class AppDataStoreStorage @Inject constructor(
    private val dataStore: AppDataStore,
    private val gson: Gson
) : AppStorage {

    companion object {
        val notificationsEnabledKey = booleanPreferencesKey(name = "notifications_enabled")
        val permissionsDisabledKey = stringPreferencesKey(name = "permissions_disabled")
        val lastUsedVersionKey = intPreferencesKey(name = "last_used_version")
    }

    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        dataStore.setData(key = notificationsEnabledKey, value = enabled)
    }

    /**
     * An unset key reads as false.
     */
    override fun isNotificationsEnabled(): Flow<Boolean> =
        dataStore.getData(notificationsEnabledKey).map { it ?: false }

    override suspend fun setPermissionsPermanentlyDisabled(permissions: List<String>, disabled: Boolean) {
        // Sorting and then removing duplicates makes the key ignore order and repeats: [B, A, A]
        // and [A, B] both give "A,B". isPermissionsPermanentlyDisabled builds its key the same
        // way, so the two must change together.
        val key = permissions.sorted().distinct().joinToString(",")

        // On first use the entry is absent, so first() yields null and Gson returns null for null
        // input. The elvis operator then supplies an empty map.
        val savedPermissions = gson.fromJson<HashMap<String, Boolean>>(
            dataStore.getData(permissionsDisabledKey).first(),
            object : TypeToken<HashMap<String, Boolean>>() {}.type
        ) ?: HashMap()

        savedPermissions[key] = disabled

        dataStore.setData(key = permissionsDisabledKey, value = gson.toJson(savedPermissions))
    }

    override suspend fun isPermissionsPermanentlyDisabled(permissions: List<String>): Boolean {
        val key = permissions.sorted().distinct().joinToString(",")

        val savedPermissions = gson.fromJson<HashMap<String, Boolean>>(
            dataStore.getData(permissionsDisabledKey).first(),
            object : TypeToken<HashMap<String, Boolean>>() {}.type
        ) ?: HashMap()

        // A permission set that was never recorded counts as not disabled.
        return savedPermissions[key] ?: false
    }

    /**
     * Emits -1 while no version has ever been stored.
     */
    override fun getLastUsedVersion(): Flow<Int> =
        dataStore.getData(lastUsedVersionKey).map { it ?: -1 }

    override suspend fun resetLastUsedVersion() {
        // Writes a fixed value instead of removing the key, so getLastUsedVersion afterwards emits
        // this number, not -1.
        dataStore.setData(key = lastUsedVersionKey, value = 103144300)
    }
}
