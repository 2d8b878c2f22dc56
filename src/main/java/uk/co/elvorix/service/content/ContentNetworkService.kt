/*
 * Supplies the network-backed ContentService by asking the shared NetworkClient's Retrofit
 * instance to generate an implementation of the annotated interface, then forwarding every call to
 * that proxy unchanged. Arguments, suspension and the Retrofit Response, including non-2xx
 * statuses, pass straight through, so callers must check isSuccessful and the body themselves. The
 * only state kept is the generated proxy, built once at construction.
 */
package uk.co.elvorix.service.content

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Singleton
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import uk.co.elvorix.network.NetworkClient

/**
 * The javax.inject Singleton scope lets an injector that honours it reuse one instance, so
 * Retrofit's create runs once per scope rather than on every injection.
 */
@Singleton
class ContentNetworkService(client: NetworkClient) : ContentService {

    /**
     * Retrofit.create returns a dynamic proxy that parses each method's annotations on its first
     * call, so a malformed annotation in ContentService surfaces only when that method is first
     * used.
     */
    private val service: ContentService =
        client.retrofit.create(ContentService::class.java)

    override suspend fun postExerciseNotes(
        body: JsonObject
    ): Response<ApiDataResponse<List<ApiData<ApiExerciseNote>>>> =
        service.postExerciseNotes(body)

    override suspend fun getTrainingPlan(): Response<ApiDataResponse<ApiData<ApiTrainingPlan>>> =
        service.getTrainingPlan()

    /**
     * When since or page is null, Retrofit leaves that query parameter out of the URL rather than
     * sending it empty.
     */
    override suspend fun getWeeklyProgress(
        since: OffsetDateTime?,
        page: Int?
    ): Response<ApiDataPagedResponse<List<ApiWeeklyProgressItem>>> =
        service.getWeeklyProgress(since, page)

    override suspend fun getCurriculum(
        maxDate: LocalDate?,
        audioOnly: Boolean,
        latest: Boolean
    ): Response<ApiDataResponse<List<ApiData<ApiCurriculumDay>>>> =
        service.getCurriculum(maxDate, audioOnly, latest)

    override suspend fun postKeyLift(
        request: ApiSendKeyLiftRequest
    ): Response<ApiDataResponse<ApiData<ApiUserData>>> =
        service.postKeyLift(request)

    override suspend fun postCheckInJson(
        json: ApiSendCheckInRequestJson
    ): Response<ApiDataResponse<ApiData<ApiUserData>>> =
        service.postCheckInJson(json)

    override suspend fun getDashboard(
        date: LocalDate
    ): Response<ApiDataResponse<ApiData<ApiUserData>>> =
        service.getDashboard(date)

    override suspend fun postCheckInRequest(
        request: ApiSendCheckInRequest
    ): Response<ApiDataResponse<ApiData<ApiUserData>>> =
        service.postCheckInRequest(request)

    override suspend fun uploadPhoto(
        map: Map<String, @JvmSuppressWildcards RequestBody>,
        parts: Array<MultipartBody.Part>
    ): Response<ApiDataResponse<ApiData<ApiUserData>>> =
        service.uploadPhoto(map, parts)

    override suspend fun postTrainingLog(
        body: JsonObject
    ): Response<ApiDataResponse<ApiData<ApiTrainingLog>>> =
        service.postTrainingLog(body)

    override suspend fun getTrainingLog(
        fromDate: LocalDate?,
        toDate: LocalDate?
    ): Response<ApiDataResponse<List<ApiData<ApiTrainingLog>>>> =
        service.getTrainingLog(fromDate, toDate)
}
