/*
 * Signs users in and out and resets passwords through the auth service, turning each HTTP response
 * or thrown exception into a result object. Login saves the returned token and then reschedules
 * daily reminders. Logout first removes the push device, then calls the server, then wipes local
 * state: user data, reminders, HTTP cache files and database tables. Network work runs on the IO
 * dispatcher, and any exception becomes an error result through toErrorResult.
 */
package uk.co.elvorix.managers.auth

import com.github.ajalt.timberkt.Timber
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import uk.co.elvorix.database.AppDatabase
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.managers.fcm.FcmPushManager
import uk.co.elvorix.managers.reminders.DailyRemindersManager
import uk.co.elvorix.network.NetworkClient
import uk.co.elvorix.service.auth.AuthService
import uk.co.elvorix.service.auth.request.ApiLoginRequest
import uk.co.elvorix.service.auth.request.ApiPasswordResetRequest
import uk.co.elvorix.service.auth.response.ApiLoginResponse
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.utils.isNoContent
import uk.co.elvorix.utils.isOk
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

@Singleton
class AuthManager @Inject constructor(
    private val networkClient: NetworkClient,
    private val authService: AuthService,
    private val userStorage: UserStorage,
    private val dailyRemindersManager: DailyRemindersManager,
    private val database: AppDatabase,
    private val pushManager: FcmPushManager
) : BaseManager() {

    /**
     * Built once at construction and sent only with login and password reset; logout passes no
     * header here.
     */
    private val authHeader = "Basic " + this.networkClient.server.credentials()

    suspend fun login(email: String, password: String) = withContext(Dispatchers.IO) {
        runCatching {
            val response = authService.login(authHeader, ApiLoginRequest(email, password))
            processLoginResult(response)
        }.getOrElse { error -> error.toErrorResult() }
    }

    suspend fun logout() = withContext(Dispatchers.IO) {
        runCatching {
            pushManager.deleteDevice()
            val response = authService.logout()
            processLogoutResult(response)

        }.getOrElse { error -> error.toErrorResult() }
    }

    suspend fun logoutLocally() {
        userStorage.clearUserData()
        dailyRemindersManager.cancelDailyRemindersNotifications()

        // listFiles gives null when the directory is missing or unreadable, so nothing is deleted
        // then; delete does not recurse, so a non-empty subdirectory stays.
        networkClient.httpCacheDir.listFiles()?.forEach { it?.delete() }
        database.clearAllTables()
    }

    suspend fun resetPassword(email: String) = withContext(Dispatchers.IO) {
        runCatching {
            val response = authService.resetPassword(authHeader, ApiPasswordResetRequest(email))

            // Both 200 and 204 count as success; a 500, for example, becomes AppErrorResult with
            // code 500.
            if (response.isOk() || response.isNoContent()) SuccessResult()
            else AppErrorResult(code = response.raw().code)

        }.getOrElse { error -> error.toErrorResult() }
    }

    private suspend fun processLoginResult(response: Response<ApiLoginResponse>) =
        when {
            response.isSuccessfulWithBody() -> {
                // The non-null assertion depends on the isSuccessfulWithBody check that selected
                // this branch.
                val token = response.body()!!.token
                userStorage.saveToken(token)

                // Runs after the token is saved, so the rescheduling happens in the signed-in
                // state.
                dailyRemindersManager.rescheduleDailyRemindersIfEnabled()

                SuccessResult()
            }
            // A 401 here means wrong credentials, not an expired session, so it gets its own
            // result type.
            response.isUnauthorized() -> {
                InvalidCredentialsErrorResult()
            }
            else -> {
                Timber.d { "Login Failed with server error: ${response.errorBody()?.string()}" }
                AppErrorResult(code = response.raw().code)
            }
        }

    private suspend fun processLogoutResult(response: Response<*>): BaseResult {
        // Local data is cleared before the status is checked, so a 401 or 500 still signs the
        // device out; an exception thrown earlier skips this step.
        logoutLocally()

        return when {
            response.isOk() || response.isNoContent() -> {
                SuccessResult()
            }
            response.isUnauthorized() -> {
                UnauthorizedError()
            }
            else -> AppErrorResult(code = response.raw().code)
        }
    }

    /**
     * Lets callers tell rejected credentials apart from other login failures.
     */
    class InvalidCredentialsErrorResult : ErrorResult()
}
