/*
 * Syncs group activity items from the remote groups service into the local Room database and keeps
 * the related timestamps in user storage. syncActivities takes a mutex, reads the stored last-sync
 * time once, then getActivities fetches pages one after another; processActivitiesResponse writes
 * each page in a transaction and returns the page's paged response. Only when the last page is
 * reached are the server's current timestamp and last-visit time saved. hasActivitiesFlow turns
 * the stored last-visit time into a flag for whether any stored activities fall after it.
 * updateLastVisitDateTime records a visit on the server and, on success, stamps the local
 * last-visit time.
 */
package uk.co.elvorix.managers.content.feeds

import androidx.room.withTransaction
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.Response
import uk.co.elvorix.database.AppDatabase
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.SuccessResultWithPayload
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.model.groups.ActivityItem
import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataPagedResponse
import uk.co.elvorix.service.groups.ApiActivityData
import uk.co.elvorix.service.groups.GroupsService
import uk.co.elvorix.storage.groups.activities.ActivitiesStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.utils.isNoContent
import uk.co.elvorix.utils.isOk
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

@Singleton
class FeedActivitiesManager @Inject constructor(
    private val groupsService: GroupsService,
    private val userStorage: UserStorage,
    private val appDatabase: AppDatabase,
    private val activitiesStorage: ActivitiesStorage,
) : BaseManager() {
    /**
     * Serialises whole syncs so two runs cannot page through results at the same time or save
     * their final timestamps in an interleaved order.
     */
    private val mutex = Mutex()
    private val lastVisitFlow = userStorage.observeActivitiesLastSyncAt()
    /**
     * transformLatest drops the previous database observation whenever the last-visit time
     * changes; a null time emits 0, so the flag is false until a visit has been stored, and for
     * example a count of 3 maps to true.
     */
    val hasActivitiesFlow =
        userStorage
            .observeActivitiesLastVisitAt()
            .transformLatest { timestamp ->
                if (timestamp != null) {
                    emitAll(activitiesStorage.observeActivitiesFrom(timestamp))
                } else {
                    emit(0L)
                }
            }.map { it > 0 }

    /**
     * Only a successful response with a body is written to the database; a 401 becomes
     * UnauthorizedError and any other status becomes AppErrorResult with nothing stored.
     */
    private suspend fun processActivitiesResponse(response: Response<ApiDataPagedResponse<List<ApiData<ApiActivityData>>>>): BaseResult {
        // sync result & return it
        return if (response.isSuccessfulWithBody()) {
            val data: ApiDataPagedResponse<List<ApiData<ApiActivityData>>> = response.body()!!
            // The transaction makes a page's items land together, so an exception part way through
            // leaves none of that page inserted.
            appDatabase.withTransaction {
                activitiesStorage.insertAll(
                    data.data.map {
                        val attributes = it.attributes as ApiActivityData
                        ActivityItem(
                            id = attributes.id,
                            createdAt = attributes.createdAt,
                            title = attributes.title,
                            body = attributes.body,
                            redacted = attributes.redacted,
                            avatarUrl = attributes.authorAvatarUrl,
                            cohortId = attributes.cohortId,
                            groupId = attributes.groupId,
                            cohortPostId = attributes.cohortPostId,
                            groupPostId = attributes.groupPostId,
                            commentId = attributes.commentId,
                            authorId = attributes.authorId,
                            authorInitials = attributes.authorInitials,
                            openedAt = null,
                        )
                    },
                )
            }
            // The payload is returned so getActivities can read the pagination and timestamps from
            // it.
            SuccessResultWithPayload(data)
        } else if (response.isUnauthorized()) {
            UnauthorizedError()
        } else {
            AppErrorResult()
        }
    }

    suspend fun syncActivities(): BaseResult {
        return mutex.withLock {
            // first() takes only the current stored value, so every page of this sync is requested
            // with the same time.
            val lastVisit = lastVisitFlow.first()
            return@withLock withContext(Dispatchers.IO) {
                getActivities(lastVisit, null)
            }
        }
    }

    /**
     * Recurses one level per page and returns the result of the last page reached. For pages null,
     * 2 and 3, where page 3 has no next page, the timestamps from page 3 are saved and its result
     * comes back. A failed page has no payload, so paging stops, no timestamps are saved and that
     * error is returned; thrown exceptions go to toErrorResult.
     */
    private suspend fun getActivities(
        lastVisit: ZonedDateTime?,
        page: Int?,
    ): BaseResult =
        try {
            val response = groupsService.getActivities(lastVisit?.toOffsetDateTime(), page)
            val result = processActivitiesResponse(response)
            val payload = (result as? SuccessResultWithPayload<*>)?.payload as? ApiDataPagedResponse<*>
            val nextPage = payload?.pagination?.nextPage
            if (nextPage != null) {
                // fetch the next page
                withContext(Dispatchers.IO) {
                    getActivities(lastVisit, nextPage)
                }
            } else {
                // once we have looped through all the pages we set the most up to date current timestamp
                payload?.currentTimestamp?.let {
                    userStorage.setActivitiesLastSyncAt(it)
                }
                payload?.lastVisit?.let {
                    userStorage.setActivitiesLastVisitAt(it)
                }

                // otherwise return the last result
                result
            }
        } catch (e: Throwable) {
            toErrorResult(e)
        }

    /**
     * Both 204 and 200 count as success. The local time comes from the device clock, not the
     * server, and saving it changes what hasActivitiesFlow counts.
     */
    suspend fun updateLastVisitDateTime(): BaseResult {
        return withContext(Dispatchers.IO) {
            try {
                val response = groupsService.recordActivitiesLastVisit(null)
                if (response.isNoContent() || response.isOk()) {
                    userStorage.setActivitiesLastVisitAt(ZonedDateTime.now())
                    SuccessResult()
                } else if (response.isUnauthorized()) {
                    UnauthorizedError()
                } else {
                    AppErrorResult()
                }
            } catch (e: Throwable) {
                toErrorResult(e)
            }
        }
    }
}
