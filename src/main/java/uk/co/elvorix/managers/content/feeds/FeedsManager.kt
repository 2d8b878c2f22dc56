/*
 * Coordinates group and cohort feed content between the remote GroupsService and local Room
 * storage. Public suspend methods switch to Dispatchers.IO and either call the service directly or
 * hand off to action classes built with this manager, and retrofit responses are turned into a
 * BaseResult by the extension functions declared here. Feed loading fetches the first page, reads
 * its FeedPagingResponse payload and then requests the remaining pages concurrently while holding
 * a mutex for that feed. processFeedResponse splits a paged payload of data plus typed included
 * resources into post, comment, metadata and member items, then writes them in one database
 * transaction.
 */
package uk.co.elvorix.managers.content.feeds

import androidx.room.withTransaction
import com.google.errorprone.annotations.Keep
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.Response
import uk.co.elvorix.database.AppDatabase
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.SuccessResultWithPayload
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.managers.auth.AuthManager
import uk.co.elvorix.model.groups.CommentItem
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.model.groups.PostItem
import uk.co.elvorix.model.groups.PostMetadataItem
import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataPagedResponse
import uk.co.elvorix.service.content.ApiDataResponse
import uk.co.elvorix.service.content.ApiPagination
import uk.co.elvorix.service.groups.ApiCommentData
import uk.co.elvorix.service.groups.ApiGroupPostData
import uk.co.elvorix.service.groups.ApiGroupUserAttributes
import uk.co.elvorix.service.groups.ApiImageData
import uk.co.elvorix.service.groups.ApiPostData
import uk.co.elvorix.service.groups.GroupsService
import uk.co.elvorix.storage.groups.GroupsStorage
import uk.co.elvorix.storage.groups.comments.CommentsStorage
import uk.co.elvorix.storage.groups.members.MembersStorage
import uk.co.elvorix.storage.groups.posts.PostMetadataStorage
import uk.co.elvorix.storage.groups.posts.PostWithMetadataAndLatestComment
import uk.co.elvorix.storage.groups.posts.PostsStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.utils.isNoContent
import uk.co.elvorix.utils.isOk
import uk.co.elvorix.utils.isPreconditionFailed
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

@Singleton
class FeedsManager @Inject constructor(
    internal val userStorage: UserStorage,
    internal val groupsService: GroupsService,
    internal val groupsStorage: GroupsStorage,
    private val database: AppDatabase,
    private val gson: Gson,
    val postMetadataStorage: PostMetadataStorage,
    internal val postsStorage: PostsStorage,
    internal val commentsStorage: CommentsStorage,
    internal val membersStorage: MembersStorage,
    private val authManager: AuthManager,
) : BaseManager() {

    /**
     * Payload of a successful feed fetch; getCohortFeed and getGroupFeed read only its paging to
     * decide which further pages to request.
     */
    @Keep
    data class FeedPagingResponse(
        val paging: ApiPagination,
        val posts: List<PostWithMetadataAndLatestComment>,
        val timestamp: ZonedDateTime?
    )


    /**
     * Maps a response to a result by HTTP status alone, ignoring the body: 200 and 204 succeed,
     * 401 becomes UnauthorizedError, and 412 or any other status becomes a plain AppErrorResult.
     */
    fun Response<*>.toBaseResult(): BaseResult {
        return when {
            this.isOk() || this.isNoContent() -> SuccessResult()
            this.isPreconditionFailed() -> AppErrorResult()
            this.isUnauthorized() -> UnauthorizedError()
            else -> AppErrorResult()
        }
    }

    /**
     * On 200 or 204 the local comment is marked removed inside a Room transaction, and the block's
     * SuccessResult is what is returned. Failures keep their status: 412 is reported as code 412,
     * and an unlisted status such as 500 becomes AppErrorResult with code 500, while 401 gives
     * UnauthorizedError.
     */
    internal suspend fun Response<*>.processRemoveCommentResponse(commentId: String): BaseResult {
        return when {
            this.isNoContent() || this.isOk() -> {
                database.withTransaction {
                    markCommentRemoved(commentId)
                    SuccessResult()
                }
            }
            this.isPreconditionFailed() -> {
                AppErrorResult(code = 412)
            }
            this.isUnauthorized() -> {
                UnauthorizedError()
            }
            else -> AppErrorResult(code = this.code())
        }
    }

    /**
     * After a successful delete, local post metadata is soft-deleted with the current time by
     * group id, by cohort id, or by both when both are given; a null id skips that step. Failure
     * statuses return a result without touching storage.
     */
    private suspend fun Response<*>.processRemovePostResponse(groupId: String?, cohortId: String?): BaseResult {
        return when {
            this.isOk() || this.isNoContent() -> {
                if (groupId != null) postMetadataStorage.softDeleteByGroupId(groupId, ZonedDateTime.now())
                if (cohortId != null) postMetadataStorage.softDeleteByCohortId(cohortId, ZonedDateTime.now())
                SuccessResult()
            }

            this.isPreconditionFailed() -> {
                AppErrorResult()
            }

            this.isUnauthorized() -> {
                UnauthorizedError()
            }

            else -> {
                AppErrorResult()
            }
        }
    }

    /**
     * On success with a body, builds a CommentItem from the returned attributes, attaches the
     * cohort post, group post and parent comment ids passed in, and inserts it. If the body has no
     * data attributes nothing is stored, but the result is still SuccessResult. 422 and 412 both
     * give a plain AppErrorResult; only 401 is told apart.
     */
    internal fun Response<ApiDataResponse<ApiData<ApiCommentData>>>.processCreateCommentResponse(cohortId: String?, groupId: String?, parentId: String?): BaseResult {
        return when {
            this.isSuccessfulWithBody() -> {
                this.body()?.data?.attributes?.let {
                    val commentItem = CommentItem.fromApiData(it as ApiCommentData).copy(
                        groupPostId = groupId,
                        cohortPostId = cohortId,
                        parentCommentId = parentId
                    )
                    commentsStorage.insert(commentItem)
                }

                SuccessResult()
            }
            this.code() == 422 -> {
                AppErrorResult()
            }
            this.isPreconditionFailed() -> {
                AppErrorResult()
            }
            this.isUnauthorized() -> {
                UnauthorizedError()
            }
            else -> {
                // Unknown responses
                AppErrorResult()
            }
        }
    }

    /**
     * Each mutex serializes a whole multi-page fetch for its feed, so a second call waits until
     * the first has fetched every page; the group and cohort feeds do not block each other.
     */
    private val groupFeedMutex = Mutex()
    private val cohortFeedMutex = Mutex()

    /**
     * The outcome of the report is judged only by its status code through toBaseResult.
     */
    suspend fun report(contentType: String? = null, contentID: String? = null, reportType: String? = null, reportBody: String? = null): Any = withContext(Dispatchers.IO) {
        groupsService.reportPost(contentType, contentID, reportType, reportBody).toBaseResult()
    }

    /**
     * Whatever CreateCommentAction's invoke yields is returned unchanged, typed as Any.
     */
    suspend fun createComment(content: String, groupId: String?, postId: String?, replyId: String?): Any = withContext(Dispatchers.IO) {
        CreateCommentAction(this@FeedsManager, content, groupId, postId, replyId).invoke()
    }

    suspend fun dislikePost(commentId: String?, postId: String?): Any = withContext(Dispatchers.IO) {
        DislikePostAction(commentId, this@FeedsManager, postId).invoke()
    }

    /**
     * Fetches and stores one cohort page without locking; within this class it is called only from
     * getCohortFeed, which holds cohortFeedMutex.
     */
    private suspend fun getCohortFeedAtomic(timestamp: ZonedDateTime?, pageNumber: Int?): BaseResult = withContext(Dispatchers.IO) {
        CohortFeedAtomicAction(this@FeedsManager, timestamp, pageNumber).invoke()
    }

    private suspend fun getGroupFeedAtomic(groupId: String?, timestamp: ZonedDateTime?, pageNumber: Int?): BaseResult = withContext(Dispatchers.IO) {
        GroupFeedAtomicAction(this@FeedsManager, groupId, timestamp, pageNumber).invoke()
    }

    suspend fun getCohortFeed(
        timestamp: ZonedDateTime?,
        pageNumber: Int?
    ): BaseResult {
        // The scope reuses the caller's coroutine context, so the page requests started below run
        // as children of the caller's job and are cancelled with it.
        val scope = CoroutineScope(coroutineContext)
        return cohortFeedMutex.withLock {
            val firstResult = getCohortFeedAtomic(timestamp, pageNumber)

            // Anything other than a successful result carrying a FeedPagingResponse is returned as
            // is, so a failed first page ends the fetch.
            val payload = (firstResult as? SuccessResultWithPayload<*>)?.payload as? FeedPagingResponse
                ?: return@withLock firstResult

            // A null nextPage means the first page was also the last.
            val nextPage = payload.paging.nextPage ?: return@withLock firstResult

            // Remaining pages are fetched in parallel
            val subsequentResults = (nextPage..payload.paging.totalPages).map { page ->
                scope.async(Dispatchers.IO) {
                    // The range is inclusive: with nextPage 2 and totalPages 4, pages 2, 3 and 4
                    // are requested at once with the same timestamp. If nextPage exceeds
                    // totalPages the range is empty and the first result is returned.
                    getCohortFeedAtomic(timestamp, page)
                }
            }.awaitAll()

            // Process errors
            return@withLock subsequentResults.firstOrNull { it !is SuccessResult } ?: firstResult
        }
    }

    /**
     * Same flow as getCohortFeed, but for one group and guarded by groupFeedMutex.
     */
    suspend fun getGroupFeed(
        groupId: String?,
        timestamp: ZonedDateTime?,
        pageNumber: Int?
    ): BaseResult {
        val scope = CoroutineScope(coroutineContext)
        return groupFeedMutex.withLock {
            val firstResult = getGroupFeedAtomic(groupId, timestamp, pageNumber)

            val payload = (firstResult as? SuccessResultWithPayload<*>)?.payload as? FeedPagingResponse
                ?: return@withLock firstResult

            val nextPage = payload.paging.nextPage ?: return@withLock firstResult

            val subsequentResults = (nextPage..payload.paging.totalPages).map { page ->
                scope.async(Dispatchers.IO) {
                    getGroupFeedAtomic(groupId, timestamp, page)
                }
            }.awaitAll()

            // The first later result that is not a SuccessResult replaces the first page's result;
            // otherwise the first page's result is returned and the later pages' payloads are
            // discarded.
            return@withLock subsequentResults.firstOrNull { it !is SuccessResult } ?: firstResult
        }
    }

    suspend fun likePost(commentId: String?, postId: String?): Any = withContext(Dispatchers.IO) {
        likePostBody(commentId, postId)
    }

    /**
     * With no id passed, the cohort comes from the first value of observeCohort. The choice is
     * made once per call: if no cohort is known then, the returned flow emits a single empty list
     * and never updates.
     */
    suspend fun observeCohortFeed(cohortId: String? = null): Flow<List<PostWithMetadataAndLatestComment>> {
        val finalCohortId = cohortId ?: userStorage.observeCohort().first()?.id
        return if (finalCohortId != null) {
            postMetadataStorage.observeCohortFeed(finalCohortId)
        } else {
            flowOf(emptyList())
        }
    }

    internal suspend fun Response<ApiDataPagedResponse<List<ApiData<ApiGroupPostData>>>>.processFeedResponse(groupId: String?, cohortId: String?): BaseResult {
        return when {
            this.isSuccessfulWithBody() -> {
                // Only data entries of the feed's own type produce metadata, while included holds
                // the posts, images, comments and users they refer to, told apart by their type
                // field.
                val postType = if (groupId != null) "group_post" else "cohort_post"
                val rawPosts = this.body()!!.included

                // Images are keyed by resource id, so each post can find its image through
                // relationships.image.data.id.
                val images = rawPosts?.filter { it.type == "image" }
                    ?.associate { it.id to gson.fromJson(it.attributes as JsonElement, ApiImageData::class.java) }
                val posts = rawPosts?.filter { it.type == "post" }?.map { post ->
                    val postData = gson.fromJson(post.attributes as JsonElement, ApiPostData::class.java)
                    val image = if (images != null) {
                        // runCatching turns a relationship of the wrong JSON shape into a post
                        // without an image instead of failing the whole feed.
                        runCatching {
                            post.relationships?.getAsJsonObject("image")?.getAsJsonObject("data")
                                ?.getAsJsonPrimitive("id")?.asString
                                ?.let { images[it] }
                        }.getOrNull()
                    } else null
                    PostItem.fromApiPost(postData, image)
                }
                // Comments are kept twice: the parsed ApiData, whose relationships are needed to
                // link replies, and a mutable map of CommentItem that the loops below rewrite by
                // id.
                val comments = (rawPosts?.filter { it.type == "comment" } ?: emptyList())
                    .associate { it.id to ApiData(id = it.id, type = it.type, attributes = gson.fromJson(it.attributes as JsonElement, ApiCommentData::class.java), relationships = it.relationships) }

                val commentsItems = comments.entries.associate { it.key to CommentItem.fromApiData(it.value.attributes as ApiCommentData) }.toMutableMap()

                val postsMetadataItems: MutableList<PostMetadataItem> = mutableListOf()

                this.body()!!.data.filter { it.type == postType }.forEach { postData ->
                    runCatching {
                        // Each comment listed under this entry's relationships.comments.data that
                        // was also included gets the entry id as cohortPostId when cohortId is set
                        // and as groupPostId when groupId is set. Ids that were not included are
                        // skipped, and a malformed relationship stops linking for this entry only.
                        val commentsIds = postData.relationships?.getAsJsonObject("comments")?.getAsJsonArray("data")
                            ?.mapNotNull { runCatching { it.asJsonObject.getAsJsonPrimitive("id").asString }.getOrNull() }
                        commentsIds?.forEach { commentId ->
                            commentsItems[commentId]?.let {
                                commentsItems[commentId] = it.copy(
                                    cohortPostId = cohortId?.let { postData.id },
                                    groupPostId = groupId?.let { postData.id }
                                )
                            }
                        }
                    }
                    // Without a related post id from relationships.post.data.id no metadata is
                    // built for this entry. The read marker passed on is the group's lastOpenedAt
                    // for a group feed, otherwise the cohort's lastVisit, each taken from the
                    // first value of its storage flow.
                    val postId = runCatching { postData.relationships?.getAsJsonObject("post")?.getAsJsonObject("data")?.getAsJsonPrimitive("id")?.asString }.getOrNull()
                    postId?.let {
                        val item = PostMetadataItem.fromApiData(
                            postData.attributes as ApiGroupPostData, postId,
                            if (groupId != null) groupsStorage.observeGroup(groupId).first()?.lastOpenedAt
                            else userStorage.observeCohort().first()?.lastVisit, groupId, cohortId
                        )
                        // fromApiData may return null, and such entries are dropped.
                        item?.let { it1 -> postsMetadataItems.add(it1) }
                    }
                }

                // Link replies to the comment they answer
                val remainingIds = comments.filter { (it.value.relationships?.getAsJsonObject("comments")?.getAsJsonArray("data")?.size() ?: 0) > 0 }
                // A comment with its own comments relationship is a parent: if comment A lists B
                // and C, and both were included, B and C get parentCommentId A.
                remainingIds.forEach { commentData ->
                    commentData.value.relationships?.getAsJsonObject("comments")?.getAsJsonArray("data")
                        ?.mapNotNull { runCatching { it.asJsonObject.getAsJsonPrimitive("id").asString }.getOrNull() }
                        ?.forEach { commentId ->
                            commentsItems[commentId]?.let {
                                commentsItems[commentId] = it.copy(parentCommentId = commentData.key)
                            }
                        }
                }

                // Users become MemberItem records with only id, names, avatar and state filled in.
                val groupUsers = rawPosts?.filter { it.type == "user" }
                val users = groupUsers?.map {
                    val attributes = gson.fromJson(it.attributes as JsonElement, ApiGroupUserAttributes::class.java)
                    MemberItem(id = it.id, firstName = attributes.firstName, lastName = attributes.lastName, avatarUrl = attributes.avatarUrl, state = attributes.state)
                }

                // All collected items and the raw body go to processFeedResponseBody inside one
                // Room transaction, and the block's value is the result this branch returns.
                database.withTransaction {
                    processFeedResponseBody(posts, commentsItems, postsMetadataItems, users, this.body()!!)
                }
            }

            // Reached when the status is 200 or 204 but the first branch did not accept the
            // response, so nothing is stored.
            this.isNoContent() || this.isOk() -> {
                SuccessResult()
            }

            this.isUnauthorized() -> {
                // Unlike the other response handlers here, a 401 on a feed also logs the user out
                // before returning.
                authManager.logout()
                UnauthorizedError()
            }

            else -> {
                AppErrorResult()
            }
        }
    }

    suspend fun removeComment(commentId: String): Any = withContext(Dispatchers.IO) {
        removeCommentBody(commentId)
    }

    /**
     * If both ids are null, groupId!! throws NullPointerException before any request. The handler
     * receives groupPostId as its cohortId, so a success soft-deletes metadata by groupId and by
     * groupPostId, whichever are non-null.
     */
    suspend fun removePost(groupPostId: String?, groupId: String?): Any = withContext(Dispatchers.IO) {
        // The first id is the cohort post id and wins when both are set, as in likePost.
        (if (groupPostId != null) groupsService.deleteCohortPost(groupPostId) else groupsService.deleteGroupPost(groupId!!))
            .processRemovePostResponse(groupId, groupPostId)
    }

    /**
     * The visit time sent is the device's current time with its offset, and the response is
     * reduced to a BaseResult by status alone.
     */
    suspend fun updateCohortLastVisit(fetchItem: Boolean): Any = withContext(Dispatchers.IO) {
        groupsService.recordCohortLastVisit(OffsetDateTime.now()).toBaseResult()
    }

    /**
     * Works like updateCohortLastVisit, but records the visit for the group given by groupId.
     */
    suspend fun updateGroupLastVisit(groupId: String, fetchItem: Boolean): Any = withContext(Dispatchers.IO) {
        groupsService.recordGroupLastVisit(groupId, OffsetDateTime.now()).toBaseResult()
    }
}
