/*
 * Posts a key lift for a given date and interprets the reply. A successful reply with a body goes
 * through the programme manager's dashboard processing and is reported as success. An unauthorized
 * reply emits on the logout bus and returns an unauthorized error. Any other reply maps to an app
 * error carrying the HTTP status code, and thrown exceptions are converted by toErrorResult.
 */
package uk.co.elvorix.managers.content

import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import uk.co.elvorix.bus.UserLogoutBus
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataResponse
import uk.co.elvorix.service.content.ApiKeyLift
import uk.co.elvorix.service.content.ApiSendKeyLiftRequest
import uk.co.elvorix.service.content.ApiUserData
import uk.co.elvorix.service.content.ContentService
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

@Singleton
class SendKeyLiftManager @Inject constructor(
    private val contentService: ContentService,
    private val userLogoutBus: UserLogoutBus,
    private val programmeManager: ProgrammeManager
): BaseManager() {

    suspend fun sendKeyLift(date: LocalDate, lift: ApiKeyLift): BaseResult {
        return try {
            val keyLiftRequest = ApiSendKeyLiftRequest(date, lift)
            val response = contentService.postKeyLift(keyLiftRequest)
            processKeyLiftResponse(response)
        } catch (t: Throwable) {
            toErrorResult(t)
        }
    }

    /**
     * The outcome depends only on the status and body; whatever processDashboardResponse returns
     * is not used.
     */
    private suspend fun processKeyLiftResponse(response: Response<ApiDataResponse<ApiData<ApiUserData>>>): BaseResult {
        return if (response.isSuccessfulWithBody()) {
            // Process content updates
            programmeManager.processDashboardResponse(response, false)

            return SuccessResult()
        } else if (response.isUnauthorized()) {
            // Emitting Unit notifies logout listeners before the unauthorized result is returned.
            userLogoutBus.emit(Unit)
            return UnauthorizedError()
        } else {
            AppErrorResult(code = response.raw().code)
        }
    }
}
