/*
 * Registers, updates and deletes this device's Firebase push token with the backend through
 * PushService, and only proceeds when UserStorage holds an access token. checkRegisterDevice
 * compares the stored device attributes with the current token and picks registration or update.
 * Both of those share processResponse, which saves the returned attributes so later checks and
 * deleteDevice can find the device id. The token is taken from the argument, then the stored FCM
 * token, then a fresh Firebase fetch, else an empty string. Exceptions from network or storage
 * calls become results through toErrorResult.
 */
package uk.co.elvorix.managers.fcm

import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataResponse
import uk.co.elvorix.service.push.ApiDevice
import uk.co.elvorix.service.push.ApiDeviceAttributes
import uk.co.elvorix.service.push.ApiRegisterDeviceRequest
import uk.co.elvorix.service.push.PushService
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.utils.isNoContent
import uk.co.elvorix.utils.isOk
import uk.co.elvorix.utils.isSuccessfulWithBody

@Singleton
class FcmPushManager @Inject constructor(
    private val userStorage: UserStorage,
    private val pushService: PushService
) : BaseManager() {

    private val firebaseMessaging = FirebaseMessaging.getInstance()

    /**
     * A distinct 406 result object lets callers tell an already known token apart from other
     * failures.
     */
    object TokenAlreadyRegistered : ErrorResult(null, 406)

    /**
     * A successful response with a body saves the server's attributes, which makes the next
     * checkRegisterDevice choose update over register. Without a body, 406 maps to
     * TokenAlreadyRegistered and any other code to AppErrorResult carrying that code.
     */
    private suspend fun Response<ApiDataResponse<ApiData<ApiDeviceAttributes>>>.processResponse(): BaseResult {
        if (!isSuccessfulWithBody()) {
            if (raw().code == 406) {
                // The server already knows this token
                return TokenAlreadyRegistered
            } else {
                return AppErrorResult(null, raw().code)
            }
        } else {
            // Store the device attributes returned by the server
            userStorage.saveDeviceAttributes(body()!!.data.attributes)
            return SuccessResult()
        }
    }

    /**
     * The Firebase token is deleted before the server call, so it is gone locally even when the
     * server delete fails. With no deviceId given and no stored attributes, the result is a 404
     * AppErrorResult.
     */
    suspend fun deleteDevice(deviceId: Int? = null): BaseResult = withContext(Dispatchers.IO) {
        userStorage.observeToken().first().let {
            if (it.isNullOrBlank()) {
                return@withContext UnauthorizedError()
            }
        }
        try {
            firebaseMessaging.deleteToken()

            val deviceIdToDelete = deviceId ?: userStorage.observeDeviceAttributes().first()?.id
                ?: return@withContext AppErrorResult(null, 404)

            return@withContext pushService.deleteDevice(
                deviceIdToDelete
            ).let {
                // Both 200 and 204 responses count as a successful delete.
                if (!it.isOk() && !it.isNoContent()) {
                    // Push device could not be deleted
                    AppErrorResult()
                } else {
                    SuccessResult()
                }
            }
        } catch (t: Throwable) {
            return@withContext toErrorResult(t)
        }
    }

    /**
     * If the stored fcmToken is "a" and the current token is "a", nothing is sent. If there are no
     * stored attributes, it registers. If "a" is stored and the current token is "b", it updates.
     * With no stored attributes and no obtainable token, both sides are null and compare equal, so
     * no registration happens.
     */
    suspend fun checkRegisterDevice(): BaseResult {
        val tokenCheckDevice = userStorage.observeDeviceAttributes().first()
        val currentToken = userStorage.observeFcmToken().first() ?: getFcmToken()
        if (tokenCheckDevice?.fcmToken == currentToken) {
            // token hasn't changed and the device is already registered, we can ignore
            return AppErrorResult()
        }
        return if (tokenCheckDevice == null) {
            registerDevice(currentToken)
        } else {
            updateDevice(currentToken)
        }
    }

    /**
     * Any failure yields null, and it is logged only when a Timber tree is planted.
     */
    suspend fun getFcmToken(): String? {
        return try {
            firebaseMessaging.token.asDeferred().await()
        } catch (t: Throwable) {
            if (Timber.treeCount > 0) {
                Timber.e(t, "Could not get FCM token.")
            }
            null
        }
    }

    /**
     * A missing access token gives a 401 AppErrorResult here, whereas the other methods return
     * UnauthorizedError. The access token is sent as a Bearer header.
     */
    suspend fun registerDevice(token: String?): BaseResult =
        withContext(Dispatchers.IO) {
            val accessToken = userStorage.observeToken().first()
            if (accessToken.isNullOrBlank()) {
                return@withContext AppErrorResult(null, 401)
            }
            try {
                val headers = "Bearer $accessToken"
                return@withContext pushService.registerDevice(
                    headers, ApiRegisterDeviceRequest(
                        ApiDevice(
                            token ?: userStorage.observeFcmToken().first() ?: getFcmToken() ?: ""
                        )
                    )
                ).processResponse()
            } catch (t: Throwable) {
                return@withContext toErrorResult(t)
            }
        }

    /**
     * The device is addressed by the stored device id, and no authorization header is passed to
     * the service here.
     */
    suspend fun updateDevice(token: String?): BaseResult =
        withContext(Dispatchers.IO) {
            userStorage.observeToken().first().let {
                if (it.isNullOrBlank()) {
                    return@withContext UnauthorizedError()
                }
            }
            val deviceId = userStorage.observeDeviceAttributes().first()?.id
                ?: return@withContext AppErrorResult(null, 404)
            try {
                return@withContext pushService.updateDevice(
                    deviceId, ApiRegisterDeviceRequest(
                        ApiDevice(
                            token ?: userStorage.observeFcmToken().first()
                            ?: getFcmToken()
                            ?: ""
                        )
                    )
                ).processResponse()
            } catch (t: Throwable) {
                return@withContext toErrorResult(t)
            }
        }

}
