/*
 * Declares the content HTTP API as a Retrofit interface, where each suspend method maps to a path
 * relative to the Retrofit base URL and its annotations say how arguments are encoded as query,
 * body or multipart parts. Retrofit generates the implementation that ContentNetworkService
 * forwards to, and ContentStubService implements it by hand. Every method returns a Response
 * wrapper, so HTTP error statuses reach callers as values rather than exceptions.
 */
package uk.co.elvorix.service.content

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

interface ContentService {
    @POST("training_plan/exercise_notes")
    suspend fun postExerciseNotes(
        @Body body: JsonObject
    ): Response<ApiDataResponse<List<ApiData<ApiExerciseNote>>>>

    @GET("training_plan")
    suspend fun getTrainingPlan(): Response<ApiDataResponse<ApiData<ApiTrainingPlan>>>

    /**
     * Nullable queries are dropped when null, and a non-null OffsetDateTime is written with
     * toString unless the Retrofit instance registers a string converter, giving ISO-8601 text.
     */
    @GET("weekly_progress")
    suspend fun getWeeklyProgress(
        @Query("since") since: OffsetDateTime?,
        @Query("page") page: Int?
    ): Response<ApiDataPagedResponse<List<ApiWeeklyProgressItem>>>

    /**
     * audioOnly and latest are non-null, so both are always sent as true or false; only max_date
     * can be left out.
     */
    @GET("curriculum")
    suspend fun getCurriculum(
        @Query("max_date") maxDate: LocalDate?,
        @Query("audio_only") audioOnly: Boolean,
        @Query("latest") latest: Boolean
    ): Response<ApiDataResponse<List<ApiData<ApiCurriculumDay>>>>

    @POST("key_lift")
    suspend fun postKeyLift(
        @Body request: ApiSendKeyLiftRequest
    ): Response<ApiDataResponse<ApiData<ApiUserData>>>

    /**
     * This method and postCheckInRequest both POST to checkin and differ only in the body type
     * serialised, so the server receives whichever shape the caller chose.
     */
    @POST("checkin")
    suspend fun postCheckInJson(
        @Body json: ApiSendCheckInRequestJson
    ): Response<ApiDataResponse<ApiData<ApiUserData>>>

    /**
     * The no-cache header makes OkHttp's cache and any intermediaries revalidate with the server,
     * so a stored dashboard for the same date is not returned unchecked.
     */
    @GET("user/dashboard")
    @Headers("Cache-Control: no-cache")
    suspend fun getDashboard(@Query("date") date: LocalDate): Response<ApiDataResponse<ApiData<ApiUserData>>>

    @POST("checkin")
    suspend fun postCheckInRequest(
        @Body request: ApiSendCheckInRequest
    ): Response<ApiDataResponse<ApiData<ApiUserData>>>

    @Multipart
    @POST("photo")
    @JvmSuppressWildcards
    suspend fun uploadPhoto(
        @PartMap map: Map<String, RequestBody>,
        @Part photos: Array<MultipartBody.Part>
    ): Response<ApiDataResponse<ApiData<ApiUserData>>>

    @POST("training_log")
    suspend fun postTrainingLog(
        @Body body: JsonObject
    ): Response<ApiDataResponse<ApiData<ApiTrainingLog>>>

    @GET("training_log")
    suspend fun getTrainingLog(
        @Query("from_date") fromDate: LocalDate?,
        @Query("to_date") toDate: LocalDate?
    ): Response<ApiDataResponse<List<ApiData<ApiTrainingLog>>>>
}
