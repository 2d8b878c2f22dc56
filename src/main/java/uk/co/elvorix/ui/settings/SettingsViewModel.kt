/*
 * Runs logout on the IO dispatcher for the settings sheet. Any error thrown by the auth manager
 * becomes an AppErrorResult, so callers get a BaseResult back.
 */
package uk.co.elvorix.ui.settings

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.auth.AuthManager

@HiltViewModel
class SettingsViewModel @Inject constructor(val authManager: AuthManager) : ViewModel() {

    suspend fun logout(): BaseResult {
        // Suspends the caller until the logout call finishes on an IO thread.
        return withContext(Dispatchers.IO) {
            try {
                authManager.logout()
            } catch (throwable: Throwable) {
                // Catching Throwable wraps errors as well as exceptions, so they are returned
                // instead of thrown.
                AppErrorResult(throwable)
            }
        }
    }

}
