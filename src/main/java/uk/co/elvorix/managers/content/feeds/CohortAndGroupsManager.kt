/*
 * Keeps the stored cohort, groups and their members in step with the groups service, and derives
 * two flows from storage for the UI. getCohort and getGroups call the service on the IO
 * dispatcher. Each passes its response to a matching process method, which maps the HTTP status to
 * a BaseResult and, when there is a body, rewrites storage inside one Room transaction. The
 * derived flows read only storage, so they reflect whatever those transactions write. lastSyncAt
 * is never taken from the server; each write copies it from the row already stored.
 */
package uk.co.elvorix.managers.content.feeds

import androidx.room.withTransaction
import com.google.gson.Gson
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import retrofit2.Response
import uk.co.elvorix.database.AppDatabase
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.managers.auth.AuthManager
import uk.co.elvorix.model.groups.CohortItem
import uk.co.elvorix.model.groups.GroupItem
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataResponse
import uk.co.elvorix.service.groups.ApiCohortData
import uk.co.elvorix.service.groups.ApiGroupData
import uk.co.elvorix.service.groups.ApiGroupUserAttributes
import uk.co.elvorix.service.groups.GroupsService
import uk.co.elvorix.storage.groups.GroupsStorage
import uk.co.elvorix.storage.groups.members.MembersStorage
import uk.co.elvorix.storage.groups.members.join.GroupMemberJoinItem
import uk.co.elvorix.storage.groups.members.join.MembersGroupJoinStorage
import uk.co.elvorix.storage.groups.posts.PostMetadataStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.utils.isNoContent
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

@Singleton
class CohortAndGroupsManager @Inject constructor(
    private val userStorage: UserStorage,
    private val membersStorage: MembersStorage,
    private val membersGroupJoinStorage: MembersGroupJoinStorage,
    private val postMetadataStorage: PostMetadataStorage,
    private val groupsStorage: GroupsStorage,
    private val groupsService: GroupsService,
    private val database: AppDatabase,
    private val gson: Gson,
    private val authManager: AuthManager
): BaseManager() {
    /**
     * hasNewPosts and hasCohortOrGroupAssigned both combine these two storage flows, so they
     * recompute whenever either one emits.
     */
    val groupsFlow = groupsStorage.observeGroups()
    val userFlow = userStorage.observeCohort()

    // Flow emitting true if there are new posts since last visit
    val hasNewPosts = groupsFlow.combine(userFlow) { groups, user ->
        val feeds = listOfNotNull(
            user?.let { it.lastVisit to postMetadataStorage.latestCreatedAtForCohort(it.id) },
        ).plus(
            groups.map { it.lastOpenedAt to postMetadataStorage.latestCreatedAtForGroup(it.id) }
        )
        // Only the first value of each feed's latest-post flow is read. A null latest post counts
        // as nothing new. A feed stored without a server lastVisit holds LocalDateTime.MIN, so any
        // post in it counts as new.
        feeds.any { (lastVisit, flow) ->
            flow.firstOrNull()?.isAfter(lastVisit) ?: false
        }
    }

    // Flow emitting true if user has cohort or groups
    val hasCohortOrGroupAssigned = groupsFlow.combine(userFlow) { groups, cohort ->
        groups.isNotEmpty() || cohort != null
    }

    /**
     * A 204 counts as success and stores nothing, a 401 logs the user out before returning
     * UnauthorizedError, and any other failure carries the HTTP code.
     */
    private suspend fun processGetCohortResponse(response: Response<ApiDataResponse<ApiData<ApiCohortData>>>): BaseResult {
        if (!response.isSuccessfulWithBody()) {
            return if (response.isNoContent())
                SuccessResult()
            else if (response.isUnauthorized()) {
                authManager.logout()
                UnauthorizedError()
            }
            else return AppErrorResult(code = response.code())
        }

        // The member, cohort and id writes run inside one transaction, so they succeed or fail as
        // a whole.
        response.body()?.also {
            // Write to storage in a single transaction
            database.withTransaction {
                // Store members related to cohort
                it.included?.filter { it.type == "user" }?.map {
                    // attributes is raw JSON, and Gson parses it separately for each included
                    // user.
                    val aData = gson.fromJson(it.attributes, ApiGroupUserAttributes::class.java)
                    MemberItem(it.id, aData.firstName, aData.lastName, aData.avatarUrl, aData.state)
                }?.also {
                    membersStorage.insertAll(it)
                }

                val relationships = it.data.relationships

                // Get member ids
                val members = try {
                    // For example, members data [{type:"user",id:"7"},{type:"bot",id:"9"}] gives
                    // ["7"]. A missing or wrongly typed field throws, and the catch then leaves
                    // memberIds null instead of failing the sync.
                    relationships?.getAsJsonObject("members")?.getAsJsonArray("data")?.map {
                        it.asJsonObject
                    }?.filter {
                        it.getAsJsonPrimitive("type").asString == "user"
                    }?.map {
                        it.getAsJsonPrimitive("id").asString
                    }
                 } catch (e: Throwable) {
                    null
                }

                // Get coach id
                val coach = try {
                    // A coach entry whose type is not "user" leaves ownerId null.
                    relationships?.getAsJsonObject("coach")?.getAsJsonObject("data")?.let {
                        if (it.getAsJsonPrimitive("type").asString == "user") {
                            it.getAsJsonPrimitive("id").asString
                        } else {
                            null
                        }
                    }
                } catch (e: Throwable) {
                    null
                }

                // The saved lastSyncAt is copied from the cohort already stored. It is read inside
                // the transaction, before saveCohort replaces that row.
                val data = it.data.attributes
                // LocalDateTime.MIN marks a cohort that was never visited, so every post in it
                // compares as newer.
                val lastVisit = data.lastVisit ?: ZonedDateTime.of(
                    LocalDateTime.MIN,
                    ZoneId.systemDefault()
                )
                // Update the cohort data
                userStorage.saveCohort(
                    CohortItem(
                        id = it.data.id,
                        name = data.name,
                        createdAt = data.createdAt,
                        updatedAt = data.updatedAt,
                        ownerId = coach,
                        memberIds = members,
                        lastVisit = lastVisit,
                        lastSyncAt = userStorage.observeCohort().firstOrNull()?.lastSyncAt
                    )
                )
            }
        }

        return SuccessResult()
    }

    /**
     * Uses the same status mapping as the cohort path, except that a 401 returns UnauthorizedError
     * without calling logout.
     */
    private suspend fun processGetGroupsResponse(response: Response<ApiDataResponse<List<ApiData<ApiGroupData>>>>): BaseResult {
        if (!response.isSuccessfulWithBody()) {
            return if (response.isNoContent())
                SuccessResult()
            else if (response.isUnauthorized())
                UnauthorizedError()
            else return AppErrorResult(code = response.code())
        }

        // All join rows are deleted and then rebuilt from this response, so memberships of groups
        // missing from it are gone after the sync.
        response.body()?.also { response ->
            database.withTransaction {
                // Clear old group memberships
                membersGroupJoinStorage.deleteAll()
                // Get groups
                val oldGroups = groupsStorage.observeGroups().first()
                // Only entries of type "group" become GroupItems. Their member ids are taken
                // without checking each entry's type.
                val newGroups = response.data.filter {
                    it.type == "group"
                }.map { data ->
                    val members = data.relationships?.getAsJsonObject("members")?.getAsJsonArray("data")?.map {
                        it.asJsonObject.getAsJsonPrimitive("id").asString
                    } ?: listOf()

                    // Join rows for a group are inserted during the mapping, before the groups
                    // themselves are stored.
                    membersGroupJoinStorage.insertAll(
                        members.map {
                            GroupMemberJoinItem(
                                groupId = data.id,
                                memberId = it
                            )
                        }
                    )

                    val aData = data.attributes
                    val ownerId = data.relationships?.getAsJsonObject("owner")?.getAsJsonObject("data")
                        ?.getAsJsonPrimitive("id")?.asString
                    // Uses the same MIN fallback as the cohort, so a group with no lastVisit
                    // reports every post as new.
                    val lastVisit = aData.lastVisit ?: ZonedDateTime.of(
                        LocalDateTime.MIN,
                        ZoneId.systemDefault()
                    )

                    // Get last sync for a group
                    val lastSync = oldGroups.find { group ->
                        group.id == data.id
                    }?.lastSyncAt

                    // lastSyncAt comes from the stored group with the same id, so a group that is
                    // new on this device starts with null.
                    GroupItem(
                        id = data.id,
                        title = aData.title,
                        description = aData.description,
                        createdAt = aData.createdAt,
                        updatedAt = aData.updatedAt,
                        lastActivityAt = aData.lastActivityAt,
                        ownerId = ownerId,
                        lastOpenedAt = lastVisit,
                        lastSyncAt = lastSync
                    )
                }
                // Handle groups no longer present in the response
                oldGroups.minus(newGroups.toSet()).forEach { oldGroup ->
                    groupsStorage.delete(oldGroup)
                }
                // The minus above compares whole GroupItem values. It deletes every stored row
                // that is not equal to a fresh one, and insertAll then writes all the fresh
                // groups.
                groupsStorage.insertAll(newGroups)

                // Included users are stored last, in the same transaction as the groups and join
                // rows.
                response.included?.filter {
                    it.type == "user"
                }?.map {
                    val aData = gson.fromJson(it.attributes, ApiGroupUserAttributes::class.java)
                    MemberItem(it.id, aData.firstName, aData.lastName, aData.avatarUrl, aData.state)
                }?.let {
                    membersStorage.insertAll(it)
                }
            }
        }

        return SuccessResult()
    }

    /**
     * Any exception from the service call or from storage is turned into a result by
     * toErrorResult, so callers receive a BaseResult rather than a thrown error.
     */
    suspend fun getCohort(): BaseResult = withContext(Dispatchers.IO) {
        try {
            val response = groupsService.getCohort()
            processGetCohortResponse(response)
        } catch (e: Throwable) {
            toErrorResult(e)
        }
    }

    /**
     * Runs independently of getCohort. The two syncs write different tables apart from members and
     * can be called in either order.
     */
    suspend fun getGroups(): BaseResult = withContext(Dispatchers.IO) {
        try {
            val response = groupsService.getGroups()
            processGetGroupsResponse(response)
        } catch (e: Throwable) {
            toErrorResult(e)
        }
    }
}
