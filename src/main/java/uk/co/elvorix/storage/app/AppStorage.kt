/*
 * Contract for app-level settings. All writes are suspend calls, the notification switch and
 * last-used version are read as Flows, and the permission check returns one value.
 */
package uk.co.elvorix.storage.app

import kotlinx.coroutines.flow.Flow

interface AppStorage {

    // notifications
    suspend fun setNotificationsEnabled(enabled: Boolean)

    fun isNotificationsEnabled(): Flow<Boolean>

    // permissions
    suspend fun setPermissionsPermanentlyDisabled(permissions: List<String>, disabled: Boolean)

    suspend fun isPermissionsPermanentlyDisabled(permissions: List<String>): Boolean

    // app
    fun getLastUsedVersion(): Flow<Int>

    suspend fun resetLastUsedVersion()
}
