/*
 * Implements ContentService without any network client: getDashboard suspends for 1.5 seconds and
 * then throws, and the companion object keeps fixed sample values for a user profile, macros,
 * photos and a training journey. Those values live in the companion rather than on an instance, so
 * every caller reads the same objects without constructing the class.
 */
package uk.co.elvorix.service.content

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.coroutines.delay
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

class ContentStubService : ContentService {
    override suspend fun postExerciseNotes(body: JsonObject): Response<ApiDataResponse<List<ApiData<ApiExerciseNote>>>> {
        TODO("Not yet implemented")
    }

    override suspend fun getTrainingPlan(): Response<ApiDataResponse<ApiData<ApiTrainingPlan>>> {
        TODO("Not yet implemented")
    }

    override suspend fun getWeeklyProgress(
        since: OffsetDateTime?,
        page: Int?
    ): Response<ApiDataPagedResponse<List<ApiWeeklyProgressItem>>> {
        TODO("Not yet implemented")
    }

    override suspend fun getCurriculum(
        maxDate: LocalDate?,
        audioOnly: Boolean,
        latest: Boolean
    ): Response<ApiDataResponse<List<ApiData<ApiCurriculumDay>>>> {
        TODO("Not yet implemented")
    }

    override suspend fun postKeyLift(request: ApiSendKeyLiftRequest): Response<ApiDataResponse<ApiData<ApiUserData>>> {
        TODO("Not yet implemented")
    }

    override suspend fun postCheckInJson(json: ApiSendCheckInRequestJson): Response<ApiDataResponse<ApiData<ApiUserData>>> {
        TODO("Not yet implemented")
    }

    override suspend fun getDashboard(date: LocalDate): Response<ApiDataResponse<ApiData<ApiUserData>>> {
        // Simulated network latency; no stub dashboard is produced afterwards
        delay(1500)
        // Because delay suspends cooperatively, a caller whose coroutine is cancelled during the
        // wait gets CancellationException and never reaches this throw.
        throw NullPointerException()
    }

    override suspend fun postCheckInRequest(
        request: ApiSendCheckInRequest
    ): Response<ApiDataResponse<ApiData<ApiUserData>>> {
        TODO()
    }

    override suspend fun uploadPhoto(
        map: Map<String, @JvmSuppressWildcards RequestBody>,
        parts: Array<MultipartBody.Part>
    ): Response<ApiDataResponse<ApiData<ApiUserData>>> {
        TODO()
    }

    override suspend fun postTrainingLog(body: JsonObject): Response<ApiDataResponse<ApiData<ApiTrainingLog>>> {
        TODO("Not yet implemented")
    }

    override suspend fun getTrainingLog(
        fromDate: LocalDate?,
        toDate: LocalDate?
    ): Response<ApiDataResponse<List<ApiData<ApiTrainingLog>>>> {
        TODO("Not yet implemented")
    }

    /**
     * Companion members are initialised once, when the class is first loaded, and are read as
     * ContentStubService.testUserProfile and so on without an instance.
     */
    companion object {
        /**
         * Named arguments fix each value to its field whatever the constructor order, with
         * mainGoal set to the FAT_LOSS enum constant.
         */
        val testUserProfile = ApiUserProfile(
            stepsPerDay = 10000,
            cardioPerWeek = 3,
            cardioDuration = 30,
            myReason = "I need to get fit in order to make the Sample Trainer app for Android.",
            mainGoal = ApiMainGoal.FAT_LOSS
        )

        /**
         * These four arguments are positional, so their meaning follows the parameter order of
         * ApiMacros; reordering that constructor would silently reassign the values.
         */
        val testMacros = ApiMacros(2500, 640, 250, 500)

        /**
         * Only the front photo is given, so every other ApiPhotos parameter must have a default
         * for this to compile and keeps that default.
         */
        val testPhotos = ApiPhotos(
            front = ApiPhoto(
                imageUrl =
                    "https://m.media-amazon.com/images/I/B1OmGfBPX6S._SX450_.jpg"
            )
        )

        /**
         * currentPhaseNumber 1 with phasesCount 5 describes the first of five phases.
         */
        val testJourney = ApiJourney(
            phasesCount = 5,
            currentPhaseNumber = 1,
            currentPhaseName = "Cleaning the palate"
        )
    }
}
