/*
 * Declares the Retrofit contract for the cohort, group, feed, activity, post, comment, media and
 * report endpoints. Retrofit turns each annotated suspend method into a request, and
 * GroupsNetworkService forwards to the generated proxy. Every method returns retrofit2.Response,
 * so the status and error body stay visible to callers. Most calls carry Cache-Control: no-cache,
 * which makes OkHttp revalidate with the server instead of serving a stored copy.
 */
package uk.co.elvorix.service.groups

import java.time.OffsetDateTime

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataPagedResponse
import uk.co.elvorix.service.content.ApiDataResponse

interface GroupsService {
    @GET("cohort")
    @Headers("Cache-Control: no-cache")
    suspend fun getCohort(): Response<ApiDataResponse<ApiData<ApiCohortData>>>

    @GET("groups")
    @Headers("Cache-Control: no-cache")
    suspend fun getGroups(): Response<ApiDataResponse<List<ApiData<ApiGroupData>>>>

    /**
     * All four ids are optional query parameters, and Retrofit drops the null ones, so the
     * non-null ids decide what the report names. The POST is sent with no body.
     */
    @POST("report")
    @Headers("Cache-Control: no-cache")
    suspend fun reportPost(
        @Query("user_id") userId: String?,
        @Query("comment_id") commentId: String?,
        @Query("cohort_post_id") cohortPostId: String?,
        @Query("group_post_id") groupPostId: String?
    ): Response<ResponseBody>

    /**
     * Either argument may be null, which removes it from the URL. The OffsetDateTime is turned
     * into text by the Retrofit instance's string conversion.
     */
    @GET("activities")
    @Headers("Cache-Control: no-cache")
    suspend fun getActivities(
        @Query("since") since: OffsetDateTime?,
        @Query("page") page: Int?
    ): Response<ApiDataPagedResponse<List<ApiData<ApiActivityData>>>>

    /**
     * The visit time is posted as a query parameter; a null timestamp sends the request with no
     * parameters at all.
     */
    @POST("activities/last_visit")
    @Headers("Cache-Control: no-cache")
    suspend fun recordActivitiesLastVisit(
        @Query("timestamp") timestamp: OffsetDateTime?
    ): Response<ResponseBody>

    @GET("cohort/feed")
    @Headers("Cache-Control: no-cache")
    suspend fun getCohortFeed(
        @Query("since") since: OffsetDateTime?,
        @Query("page") page: Int?
    ): Response<ApiDataPagedResponse<List<ApiData<ApiGroupPostData>>>>

    /**
     * This method and recordGroupLastVisit declare no Cache-Control header, as is also true of
     * createPost and uploadMedia.
     */
    @POST("cohort/last_visit")
    suspend fun recordCohortLastVisit(
        @Query("timestamp") timestamp: OffsetDateTime?
    ): Response<ApiDataResponse<ApiData<ApiCohortData>>>

    @POST("groups/{id}/last_visit")
    suspend fun recordGroupLastVisit(
        @Path("id") id: String,
        @Query("timestamp") timestamp: OffsetDateTime?
    ): Response<ApiDataPagedResponse<List<ApiData<ApiGroupPostData>>>>

    /**
     * {id} is replaced by the URL-encoded id. For example, id "42" with page 2 and a null since
     * gives groups/42/feed?page=2.
     */
    @GET("groups/{id}/feed")
    @Headers("Cache-Control: no-cache")
    suspend fun getGroupFeed(
        @Path("id") id: String,
        @Query("since") since: OffsetDateTime?,
        @Query("page") page: Int?
    ): Response<ApiDataPagedResponse<List<ApiData<ApiGroupPostData>>>>

    @POST("comments")
    @Headers("Cache-Control: no-cache")
    suspend fun createComment(@Body request: ApiCreateCommentRequest): Response<ApiDataResponse<ApiData<ApiCommentData>>>

    @POST("posts")
    suspend fun createPost(@Body request: ApiCreatePostRequest): Response<ApiDataResponse<ApiData<ApiGroupPostData>>>

    @POST("media/upload")
    suspend fun uploadMedia(@Body request: ApiUploadMediaRequest): Response<ApiUploadMediaResponse>

    /**
     * Like and unlike share one resource path, and the verb alone, POST or DELETE, picks the
     * action.
     */
    @POST("group_posts/{id}/like")
    @Headers("Cache-Control: no-cache")
    suspend fun likeGroupPost(@Path("id") id: String): Response<ResponseBody>

    @DELETE("group_posts/{id}/like")
    @Headers("Cache-Control: no-cache")
    suspend fun unlikeGroupPost(@Path("id") id: String): Response<ResponseBody>

    @POST("cohort_posts/{id}/like")
    @Headers("Cache-Control: no-cache")
    suspend fun likeCohortPost(@Path("id") id: String): Response<ResponseBody>

    @DELETE("cohort_posts/{id}/like")
    @Headers("Cache-Control: no-cache")
    suspend fun unlikeCohortPost(@Path("id") id: String): Response<ResponseBody>

    /**
     * Deletes are sent without a body, and their answer is returned as an untyped ResponseBody
     * that is left unparsed.
     */
    @DELETE("cohort_posts/{id}")
    @Headers("Cache-Control: no-cache")
    suspend fun deleteCohortPost(@Path("id") id: String): Response<ResponseBody>

    @DELETE("group_posts/{id}")
    @Headers("Cache-Control: no-cache")
    suspend fun deleteGroupPost(@Path("id") id: String): Response<ResponseBody>

    @DELETE("comments/{id}")
    @Headers("Cache-Control: no-cache")
    suspend fun deleteComment(@Path("id") id: String): Response<ResponseBody>
}
