/*
 * Creates a post by first uploading any attached media, then sending the create request with the
 * resulting image or video id, and finally saving the returned post data locally. The upload has
 * to finish before the request because the request carries the media ids. On a successful
 * response, the post metadata and any included post rows are written inside one Room transaction.
 * Any exception along the way, whether from the upload, the network or the database, is turned
 * into an error result by `toErrorResult`.
 */
package uk.co.elvorix.managers.content.feeds

import android.net.Uri
import androidx.room.withTransaction
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import retrofit2.Response
import uk.co.elvorix.database.AppDatabase
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.SuccessResultWithPayload
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.managers.content.media.UploadMediaManager
import uk.co.elvorix.model.groups.PostItem
import uk.co.elvorix.model.groups.PostMetadataItem
import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataResponse
import uk.co.elvorix.service.groups.ApiCreatePostImageAttributes
import uk.co.elvorix.service.groups.ApiCreatePostRequest
import uk.co.elvorix.service.groups.ApiCreatePostRequestBody
import uk.co.elvorix.service.groups.ApiGroupPostData
import uk.co.elvorix.service.groups.ApiImageData
import uk.co.elvorix.service.groups.ApiPostData
import uk.co.elvorix.service.groups.GroupsService
import uk.co.elvorix.storage.groups.GroupsStorage
import uk.co.elvorix.storage.groups.posts.PostMetadataStorage
import uk.co.elvorix.storage.groups.posts.PostsStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.utils.isPreconditionFailed
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

/**
 * Handles creating a new post in a group (or in the user's cohort when no group is given).
 *
 * Stores the response data locally in the database and exposes an [uploadState]
 * flow with the media upload progress.
 */
@Singleton
class CreatePostManager @Inject constructor(
    private val groupsService: GroupsService,
    private val postMetadataStorage: PostMetadataStorage,
    private val postsStorage: PostsStorage,
    private val userStorage: UserStorage,
    private val groupsStorage: GroupsStorage,
    private val gson: Gson,
    private val database: AppDatabase,
    private val uploadMediaManager: UploadMediaManager
) : BaseManager() {

    /** Observable upload progress — forwarded from [UploadMediaManager]. */
    val uploadState = uploadMediaManager.progress

    /**
     * @param groupId null for cohort posts
     * @param title post title
     * @param content post content
     * @param uri optional media to upload before creating the post
     */
    suspend fun createPost(
        groupId: String?,
        title: String,
        content: String?,
        uri: Uri?
    ): BaseResult {
        // Network and database work run on the IO dispatcher, so callers may invoke this from the
        // main thread.
        return withContext(Dispatchers.IO) {
            try {
                var imageAttrs: ApiCreatePostImageAttributes? = null
                var videoId: String? = null
                if (uri != null) {
                    val mediaResult = uploadMediaManager.processAndUploadMedia(uri)
                    // A failed upload returns right away, and no post is created.
                    if (mediaResult is ErrorResult) return@withContext mediaResult
                    // If the payload is not a `MediaInfo`, both ids stay null and the post is sent
                    // without media.
                    val info = (mediaResult as? SuccessResultWithPayload<*>)?.payload as? UploadMediaManager.MediaInfo
                    info?.imageId?.let { imageAttrs = ApiCreatePostImageAttributes(it) }
                    videoId = info?.videoId
                }
                // `groupId` is converted with `toIntOrNull`, so a non-numeric key such as "abc" is
                // sent as null.
                val response = groupsService.createPost(
                    ApiCreatePostRequest(
                        post = ApiCreatePostRequestBody(
                            body = title,
                            link = content,
                            video = videoId,
                            imageAttributes = imageAttrs
                        ),
                        groupId = groupId?.toIntOrNull()
                    )
                )
                processResponse(groupId, response)
            } catch (t: Throwable) {
                // This also catches a failed `!!` or cast inside `savePost`, after the transaction
                // has rolled back.
                toErrorResult(t)
            }
        }
    }

    private suspend fun processResponse(groupKey: String?, response: Response<ApiDataResponse<ApiData<ApiGroupPostData>>>): BaseResult {
        // Only a successful response with a body is saved, and only an unauthorized response
        // yields `UnauthorizedError`. For example, 412, 422 and 500 all end as `AppErrorResult`.
        return when {
            // The transaction keeps metadata and post rows together. An exception inside it rolls
            // back both inserts.
            response.isSuccessfulWithBody() -> database.withTransaction {
                savePost(groupKey, response)
            }
            response.isPreconditionFailed() -> AppErrorResult()
            response.raw().code == 422 -> AppErrorResult()
            response.isUnauthorized() -> UnauthorizedError()
            else -> AppErrorResult()
        }
    }

    private suspend fun savePost(groupKey: String?, response: Response<ApiDataResponse<ApiData<ApiGroupPostData>>>): SuccessResult {
        // The `!!` relies on the `isSuccessfulWithBody` check made before this call.
        val body = response.body()!!
        val primaryData = body.data

        // Reads `relationships.post.data.id`. A missing or malformed path gives null, and the
        // method then reports success without storing anything.
        val postId = try {
            primaryData.relationships?.getAsJsonObject("post")
                ?.getAsJsonObject("data")?.getAsJsonPrimitive("id")?.asString
        } catch (t: Throwable) {
            null
        } ?: return SuccessResult()

        val postData = primaryData.attributes as ApiGroupPostData
        // `first()` takes the current stored value, so the visit time is null when the cohort or
        // group is not stored locally.
        val postVisit = if (groupKey == null) {
            userStorage.observeCohort().first()?.lastVisit
        } else {
            groupsStorage.observeGroup(groupKey).first()?.lastOpenedAt
        }

        // Only cohort posts get a `cohortId`. The cohort flow is read a second time for it.
        val metadata = PostMetadataItem.fromApiData(
            post = postData,
            postId = postId,
            postVisit = postVisit,
            groupId = groupKey,
            cohortId = if (groupKey == null) userStorage.observeCohort().first()?.id else null
        )

        // Maps each included image id to its parsed attributes. The map is null when the response
        // has no included items.
        val imageEntries = body.included
            ?.filter { it.type == "image" }
            ?.map { it.id to gson.fromJson(it.attributes, ApiImageData::class.java) }
            ?.toMap()

        val postEntries = body.included
            ?.filter { it.type == "post" }
            ?.map { inc ->
                val post = gson.fromJson(inc.attributes, ApiPostData::class.java)
                // Links each included post to its image through `relationships.image.data.id`.
                val image = imageEntries?.let { images ->
                    try {
                        val imageId = inc.relationships?.getAsJsonObject("image")
                            ?.getAsJsonObject("data")?.getAsJsonPrimitive("id")?.asString
                        // A missing relationship gives a null key, so the lookup returns no image.
                        images[imageId]
                    } catch (t: Throwable) {
                        null
                    }
                }
                PostItem.fromApiPost(post, image)
            }

        // Metadata is inserted only when `fromApiData` returns non-null.
        metadata?.let { postMetadataStorage.insert(it) }

        postEntries?.let {
            postsStorage.insertAll(it)
        }

        // Success is returned even when no included posts were present.
        return SuccessResult()
    }
}
