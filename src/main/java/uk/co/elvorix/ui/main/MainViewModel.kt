/*
 * Drives the main screen's top-level state. A login flag derived from the stored token is mapped
 * to a navigation pair. The init block wires three side effects: notification-setting changes
 * reschedule or cancel daily reminders, logout bus events clear the session locally on the IO
 * dispatcher, and becoming logged in triggers a push registration check.
 */
package uk.co.elvorix.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import uk.co.elvorix.bus.UserLogoutBus
import uk.co.elvorix.managers.auth.AuthManager
import uk.co.elvorix.managers.fcm.FcmPushManager
import uk.co.elvorix.managers.reminders.DailyRemindersManager
import uk.co.elvorix.pro.R
import uk.co.elvorix.storage.app.AppStorage
import uk.co.elvorix.storage.user.UserStorage
import kotlin.Pair

@HiltViewModel
class MainViewModel @Inject constructor(
    appStorage: AppStorage,
    userStorage: UserStorage,
    dailyRemindersManager: DailyRemindersManager,
    userLogoutBus: UserLogoutBus,
    private val authManager: AuthManager,
    private val pushManager: FcmPushManager
) : ViewModel() {

    companion object {
        /**
         * Each pair holds a global action id first and its destination id second.
         */
        val loginNavigation = R.id.action_global_loginFragment to R.id.loginFragment
        val dashboardNavigation = R.id.action_global_dashboardFragment to R.id.dashboardFragment
    }

    /**
     * Login state is derived from the stored token: null or blank means logged out. Repeated
     * equal values are dropped so observers react only to real transitions.
     */
    val loggedInState = userStorage.observeToken().map { !it.isNullOrBlank() }.distinctUntilChanged()
    /**
     * Because loggedInState already drops repeats, this emits only on real login changes; a token
     * going from blank to set yields dashboardNavigation once.
     */
    val navigationTarget: Flow<Pair<Int,Int>> = loggedInState.map {
        if (it) dashboardNavigation else loginNavigation
    }.distinctUntilChanged()
    init {
        // Keep daily reminders in sync with the notifications setting
        viewModelScope.launch {
            // collectLatest cancels an unfinished reschedule or cancel if the setting flips again.
            appStorage.isNotificationsEnabled().collectLatest { enabled ->
                if (enabled) {
                    dailyRemindersManager.rescheduleDailyRemindersNotifications()
                } else {
                    dailyRemindersManager.cancelDailyRemindersNotifications()
                }
            }
        }

        // Null emissions are ignored, and each non-null one launches a local logout.
        userLogoutBus.observeForever { it: Unit? ->
            if (it != null) {
                viewModelScope.launch(Dispatchers.IO) { authManager.logoutLocally() }
            }
        }

        viewModelScope.launch {
            // Since equal values are dropped, a token refresh while logged in does not re-run the
            // registration check.
            loggedInState.collect { loggedIn ->
                if (loggedIn) {
                    pushManager.checkRegisterDevice()
                }
            }
        }

    }

    val userFlow = userStorage.observeMaintenanceMode()

}
