/*
 * Implements GroupsService by forwarding every call, with its arguments unchanged, to a proxy that
 * Retrofit builds from that same interface. The HTTP verb, path, query names and headers therefore
 * all come from the annotations in GroupsService. No method adds logic or error handling: each
 * result comes back as the raw Response, so callers check isSuccessful and the body themselves. A
 * non-2xx status does not throw, while a failed connection surfaces as an exception from the
 * suspend call.
 */
package uk.co.elvorix.service.groups

import java.time.OffsetDateTime

import javax.inject.Singleton

import okhttp3.ResponseBody

import retrofit2.Response

import uk.co.elvorix.network.NetworkClient
import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataPagedResponse
import uk.co.elvorix.service.content.ApiDataResponse

@Singleton
class GroupsNetworkService(client: NetworkClient) : GroupsService {

    /**
     * Created once per instance from the client's Retrofit, so the base URL, converters and OkHttp
     * client configured there apply to every request, and the relative paths in GroupsService
     * resolve against that base URL.
     */
    private val service = client.retrofit.create(GroupsService::class.java)

    override suspend fun getCohort(): Response<ApiDataResponse<ApiData<ApiCohortData>>> {
        return service.getCohort()
    }

    override suspend fun getGroups(): Response<ApiDataResponse<List<ApiData<ApiGroupData>>>> {
        return service.getGroups()
    }

    /**
     * Null ids are left out of the query string, so a caller names what to report by passing only
     * that id. For example, commentId "7" with the rest null yields POST report?comment_id=7.
     */
    override suspend fun reportPost(
        userId: String?,
        commentId: String?,
        cohortPostId: String?,
        groupPostId: String?,
    ): Response<ResponseBody> {
        return service.reportPost(
            userId,
            commentId,
            cohortPostId,
            groupPostId
        )
    }

    /**
     * Passing null for since or page omits that parameter from the URL, so the server's own
     * defaults apply.
     */
    override suspend fun getActivities(
        since: OffsetDateTime?,
        page: Int?
    ): Response<ApiDataPagedResponse<List<ApiData<ApiActivityData>>>> {
        return service.getActivities(
            since,
            page
        )
    }

    override suspend fun recordActivitiesLastVisit(timestamp: OffsetDateTime?): Response<ResponseBody> {
        return service.recordActivitiesLastVisit(timestamp)
    }

    override suspend fun getCohortFeed(
        since: OffsetDateTime?,
        page: Int?
    ): Response<ApiDataPagedResponse<List<ApiData<ApiGroupPostData>>>> {
        return service.getCohortFeed(
            since,
            page
        )
    }

    /**
     * The id fills the {id} path segment after Retrofit URL-encodes it, and the timestamp travels
     * as a query parameter rather than a body.
     */
    override suspend fun recordGroupLastVisit(
        id: String,
        timestamp: OffsetDateTime?
    ): Response<ApiDataPagedResponse<List<ApiData<ApiGroupPostData>>>> {
        return service.recordGroupLastVisit(
            id,
            timestamp
        )
    }
    override suspend fun recordCohortLastVisit(timestamp: OffsetDateTime?): Response<ApiDataResponse<ApiData<ApiCohortData>>> {
        return service.recordCohortLastVisit(timestamp)
    }

    override suspend fun getGroupFeed(
        id: String,
        since: OffsetDateTime?,
        page: Int?
    ): Response<ApiDataPagedResponse<List<ApiData<ApiGroupPostData>>>> {
        return service.getGroupFeed(
            id,
            since,
            page
        )
    }

    override suspend fun createComment(request: ApiCreateCommentRequest): Response<ApiDataResponse<ApiData<ApiCommentData>>> {
        return service.createComment(request)
    }

    override suspend fun createPost(request: ApiCreatePostRequest): Response<ApiDataResponse<ApiData<ApiGroupPostData>>> {
        return service.createPost(request)
    }

    /**
     * The request is serialized as the body by the Retrofit instance's converter. This call and
     * createPost go out without the Cache-Control header that most other calls here carry.
     */
    override suspend fun uploadMedia(request: ApiUploadMediaRequest): Response<ApiUploadMediaResponse> {
        return service.uploadMedia(request)
    }

    /**
     * Liking and unliking use the same path and differ only by POST versus DELETE in
     * GroupsService. Cohort posts and group posts have separate route prefixes, so a cohort post
     * id belongs with the cohort methods.
     */
    override suspend fun likeCohortPost(id: String): Response<ResponseBody> {
        return service.likeCohortPost(id)
    }

    override suspend fun unlikeCohortPost(id: String): Response<ResponseBody> {
        return service.unlikeCohortPost(id)
    }

    override suspend fun deleteCohortPost(id: String): Response<ResponseBody> {
        return service.deleteCohortPost(id)
    }

    override suspend fun likeGroupPost(id: String): Response<ResponseBody> {
        return service.likeGroupPost(id)
    }

    override suspend fun unlikeGroupPost(id: String): Response<ResponseBody> {
        return service.unlikeGroupPost(id)
    }

    override suspend fun deleteGroupPost(id: String): Response<ResponseBody> {
        return service.deleteGroupPost(id)
    }

    override suspend fun deleteComment(id: String): Response<ResponseBody> {
        return service.deleteComment(id)
    }
}
