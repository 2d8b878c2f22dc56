/*
 * Posts a daily check-in to the content service and turns the HTTP response into a BaseResult. The
 * check-in can be sent either as a typed ApiCheckIn or as a raw JsonObject. Both sendCheckIn
 * overloads run on the IO dispatcher, build a request for the given date and pass the response to
 * processCheckInResponse. That method hands successful bodies to ProgrammeManager, emits a logout
 * event on unauthorized responses, and otherwise reports the HTTP status code.
 */
package uk.co.elvorix.managers.content

import com.google.gson.JsonObject

import java.time.LocalDate

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

import uk.co.elvorix.bus.UserLogoutBus
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.service.content.ApiCheckIn
import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataResponse
import uk.co.elvorix.service.content.ApiSendCheckInRequest
import uk.co.elvorix.service.content.ApiSendCheckInRequestJson
import uk.co.elvorix.service.content.ApiUserData
import uk.co.elvorix.service.content.ContentService
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

@Singleton
class CheckInManager @Inject constructor(
    private val contentService: ContentService,
    private val userLogoutBus: UserLogoutBus,
    private val programmeManager: ProgrammeManager,
) : BaseManager() {

    /**
     * Checks run in order: a successful response with a body first, then unauthorized, and
     * anything else becomes an AppErrorResult with the raw status code (a 500 yields code 500).
     * limitedCheckInData is passed unchanged to ProgrammeManager.processCheckIn.
     */
    private suspend fun processCheckInResponse(response: Response<ApiDataResponse<ApiData<ApiUserData>>>, limitedCheckInData: Boolean): BaseResult {
        return if (response.isSuccessfulWithBody()) {
            programmeManager.processCheckIn(response, limitedCheckInData)
            SuccessResult()
        } else if (response.isUnauthorized()) {
            // Emitting on the bus lets logout listeners react, while the caller only receives
            // UnauthorizedError.
            userLogoutBus.emit(Unit)
            UnauthorizedError()
        } else {
            AppErrorResult(code = response.raw().code)
        }
    }

    suspend fun sendCheckIn(date: LocalDate, checkIn: ApiCheckIn): BaseResult = withContext(Dispatchers.IO) {
        // Catching Throwable turns network or serialization failures into a returned result
        // instead of letting them escape the coroutine.
        try {
            val request = ApiSendCheckInRequest(date, checkIn)
            val response = contentService.postCheckInRequest(request)
            // The typed overload never asks for limited check-in data.
            processCheckInResponse(response, limitedCheckInData = false)
        } catch (error: Throwable) {
            error.toErrorResult()
        }
    }

    @Suppress("UndocumentedPublicFunction")
    class CheckInNotFoundResult protected constructor() : ErrorResult(null, null)

    @Suppress("UndocumentedPublicFunction")
    class NoActiveCourseResult protected constructor() : ErrorResult(null, null)

    suspend fun sendCheckIn(date: LocalDate, checkIn: JsonObject, force: Boolean): BaseResult = withContext(Dispatchers.IO) {
        try {
            val response = contentService.postCheckInJson(
                ApiSendCheckInRequestJson(date, checkIn)
            )
            // Here force decides limitedCheckInData, so force = true sends limited check-in data
            // to ProgrammeManager.
            processCheckInResponse(response, limitedCheckInData = force)
        } catch (error: Throwable) {
            error.toErrorResult()
        }
    }
}
