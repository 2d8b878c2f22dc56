/*
 * Stores user and app state as preference entries, mostly as Gson JSON text, and exposes each
 * entry as a Flow that decodes it on every emission. Save methods serialise a value and write it
 * through UserDataStore under a companion key; observe methods read that key and map the raw value
 * back, so each pair must agree on key and type. Optional dates and timestamps are kept as their
 * toString text, with an empty string for none, and their observers turn blank text back into
 * null. The token alone goes through the store's secured calls.
 */
package uk.co.elvorix.storage.user

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import java.time.LocalDate
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import uk.co.elvorix.model.CoachingCallEpisode
import uk.co.elvorix.model.PhotoType
import uk.co.elvorix.model.StaticDashboardData
import uk.co.elvorix.model.User
import uk.co.elvorix.model.groups.CohortItem
import uk.co.elvorix.service.content.ApiCheckIn
import uk.co.elvorix.service.content.ApiCourse
import uk.co.elvorix.service.content.ApiJourney
import uk.co.elvorix.service.content.ApiPhoto
import uk.co.elvorix.service.content.ApiPhotos
import uk.co.elvorix.service.push.ApiDeviceAttributes
import uk.co.elvorix.utils.parseZonedDateTime

/**
 * Implements UserStorage over one UserDataStore; gson is the single serialiser for every JSON
 * entry, so its settings decide the stored format and must stay compatible with data already
 * written.
 */
class UserDataStoreStorage @Inject constructor(
    private val dataStore: UserDataStore,
    val gson: Gson
): UserStorage {
    /**
     * A photo saved as null is stored by Gson as the text "null", which fromJson turns back into
     * null, so a cleared photo and a never-set photo both emit null.
     */
    override fun observePhoto(type: PhotoType): Flow<ApiPhoto?> =
        dataStore.getData(type.photoTypeKey).map { json ->
            json?.let { gson.fromJson(it, ApiPhoto::class.java) }
        }

    // The token is kept encrypted
    override suspend fun saveToken(token: String) {
        // Written with setSecuredData, so observeToken must read it back with the matching
        // getSecuredData call rather than getData.
        dataStore.setSecuredData(tokenKey, token)
    }

    /**
     * If the stored text is malformed, gson.fromJson throws and this flow ends with an error
     * instead of emitting null; the same holds for every JSON observer in this class.
     */
    override fun observeCoachingCallLatestEpisode(): Flow<CoachingCallEpisode?> =
        dataStore.getData(coachingCallLatestEpisodeKey).map { json ->
            json?.let { gson.fromJson(it, CoachingCallEpisode::class.java) }
        }

    override fun observeJourney(): Flow<ApiJourney?> =
        dataStore.getData(journeyKey).map { json ->
            json?.let { gson.fromJson(it, ApiJourney::class.java) }
        }

    /**
     * Unlike the other savers, photo may be null here; observePhoto shows how that value
     * round-trips.
     */
    override suspend fun savePhoto(type: PhotoType, photo: ApiPhoto?) {
        val json = gson.toJson(photo)
        dataStore.setData(type.photoTypeKey, json)
    }

    override suspend fun saveCourse(course: ApiCourse) {
        val json = gson.toJson(course)
        // The whole course object is written under courseStartDateKey, and observeCourse reads
        // that same key, so both must change together.
        dataStore.setData(courseStartDateKey, json)
    }

    override suspend fun saveGraphs3m(list: List<*>) {
        // Gson writes the list without its element types, so a reader has to supply them to decode
        // it, as the Graphs flows below do.
        val json = gson.toJson(list)
        dataStore.setData(graphs3mKey, json)
    }

    /**
     * The comparison with true maps an unset key to false, so an empty store reads as not in
     * maintenance.
     */
    override fun observeMaintenanceMode(): Flow<Boolean> =
        dataStore.getData(maintenanceModeKey).map { it == true }

    override suspend fun saveGraphs(list: List<*>) {
        val json = gson.toJson(list)
        dataStore.setData(graphsKey, json)
    }

    override suspend fun saveFcmToken(token: String?) {
        // Null is kept as an empty string, and observeFcmToken maps blank text back to null.
        dataStore.setData(fcmTokenKey, token ?: "")
    }

    override suspend fun setPhotos(photos: ApiPhotos) {
        // The three photos are written one after another in separate store calls, so an observer
        // of observePhotos may see an emission that mixes new and old photos in between.
        with(photos) {
            savePhoto(PhotoType.FRONT, front)
            savePhoto(PhotoType.SIDE, side)
            savePhoto(PhotoType.BACK, back)
        }
    }

    override suspend fun setActivitiesLastSyncAt(time: ZonedDateTime?) {
        // ZonedDateTime.toString gives ISO text with offset and zone, which
        // observeActivitiesLastSyncAt parses back; null is stored as an empty string.
        dataStore.setData(activitiesLastSyncKey, time?.toString() ?: "")
    }

    /**
     * Read back as ApiGraph objects by Graphs3mFlow; nothing stored reads as an empty list.
     */
    override fun observeGraphs3m(): Flow<List<*>?> =
        Graphs3mFlow(dataStore.getData(graphs3mKey), this)

    override fun observeUser(): Flow<User?> =
        dataStore.getData(userKey).map { json ->
            json?.let { gson.fromJson(it, User::class.java) }
        }

    override suspend fun saveUser(user: User) {
        val json = gson.toJson(user)
        dataStore.setData(userKey, json)
    }

    override fun observeCohort(): Flow<CohortItem?> =
        dataStore.getData(cohortKey).map { json ->
            json?.let { gson.fromJson(it, CohortItem::class.java) }
        }

    /**
     * A blank value, as written by saveSnapshotDate(null), emits null; any other text must be in
     * ISO date form, or LocalDate.parse throws and the flow fails.
     */
    override fun observeSnapshotDate(): Flow<LocalDate?> =
        dataStore.getData(snapshotDateKey).map { json ->
            json?.takeIf { it.isNotBlank() }?.let { LocalDate.parse(it) }
        }

    override fun observeCoachingCallLocalEpisode(): Flow<CoachingCallEpisode?> =
        dataStore.getData(coachingCallLocalEpisodeKey).map { json ->
            json?.let { gson.fromJson(it, CoachingCallEpisode::class.java) }
        }

    override suspend fun saveCohort(item: CohortItem) {
        val json = gson.toJson(item)
        dataStore.setData(cohortKey, json)
    }

    override fun observeStaticDashboardData(): Flow<StaticDashboardData?> =
        dataStore.getData(dashboardStaticDataKey).map { json->
            json?.let { gson.fromJson(it, StaticDashboardData::class.java) }
        }

    override suspend fun clearUserData() {
        // Delegates to the store's clear; the observers here map a missing value to null, or to
        // false for maintenance mode.
        dataStore.clear()
    }

    /**
     * The null check comes before isNotBlank, so an unset key and a stored empty string both give
     * null; only non-blank text reaches parseZonedDateTime.
     */
    override fun observeActivitiesLastSyncAt(): Flow<ZonedDateTime?> =
        dataStore.getData(activitiesLastSyncKey).map { json ->
            if (json != null && json.isNotBlank()) json.parseZonedDateTime() else null
        }

    /**
     * combine emits nothing until all three photo flows have emitted once, then rebuilds ApiPhotos
     * whenever any of them changes; the inner combine pairs front and side, and the outer one
     * destructures that pair alongside back.
     */
    override fun observePhotos(): Flow<ApiPhotos> =
        combine(
            combine(
                observePhoto(PhotoType.FRONT),
                observePhoto(PhotoType.SIDE),
            ) { front, side -> Pair(front, side) },
            observePhoto(PhotoType.BACK)
        ) { (front, side), back ->
            ApiPhotos(front = front, side = side, back = back)
        }

    override fun observeCourse(): Flow<ApiCourse?> =
        dataStore.getData(courseStartDateKey).map { json ->
            json?.let { gson.fromJson(it, ApiCourse::class.java) }
        }

    override suspend fun saveDeviceAttributes(attributes: ApiDeviceAttributes) {
        val json = gson.toJson(attributes)
        dataStore.setData(pushDeviceKey, json)
    }

    /**
     * Same as observeGraphs3m, through GraphsFlow.
     */
    override fun observeGraphs(): Flow<List<*>?> =
        GraphsFlow(dataStore.getData(graphsKey), this)

    /**
     * Follows the same blank-means-null rule as observeActivitiesLastSyncAt, but on the weekly
     * progress key.
     */
    override fun observeWeeklyProgressLastSyncAt(): Flow<ZonedDateTime?> =
        dataStore.getData(weeklyProgressLastUpdatedKey).map { json ->
            if (json != null && json.isNotBlank()) json.parseZonedDateTime() else null
        }

    override suspend fun saveJourney(journey: ApiJourney) {
        val json = gson.toJson(journey)
        dataStore.setData(journeyKey, json)
    }

    override suspend fun saveCheckIn(checkIn: ApiCheckIn) {
        val json = gson.toJson(checkIn)
        dataStore.setData(checkInKey, json)
    }

    // An empty stored token means none
    override fun observeFcmToken(): Flow<String?> =
        dataStore.getData(fcmTokenKey).map { token ->
            token?.takeIf { it.isNotBlank() }
        }

    override fun observeCheckIn(): Flow<ApiCheckIn?> =
        dataStore.getData(checkInKey).map { json ->
            json?.let { gson.fromJson(it, ApiCheckIn::class.java) }
        }

    override suspend fun saveStaticDashboardData(data: StaticDashboardData) {
        val json = gson.toJson(data)
        dataStore.setData(dashboardStaticDataKey, json)
    }

    override suspend fun saveCoachingCallLocalEpisode(episode: CoachingCallEpisode) {
        val json = gson.toJson(episode)
        dataStore.setData(coachingCallLocalEpisodeKey, json)
    }

    override suspend fun saveKeyLifts(list: List<*>) {
        // Like the graph lists, this list is stored as JSON without its element types.
        val json = gson.toJson(list)
        dataStore.setData(keyLiftsKey, json)
    }

    override suspend fun setMaintenanceMode(value: Boolean) {
        // Stored under a boolean key as a plain Boolean rather than as JSON, matching
        // booleanPreferencesKey.
        dataStore.setData(maintenanceModeKey, value)
    }

    override suspend fun saveWeeklyProgressLastSyncAt(time: ZonedDateTime?) {
        // Uses the same empty-string-for-null text form that observeWeeklyProgressLastSyncAt
        // expects.
        dataStore.setData(weeklyProgressLastUpdatedKey, time?.toString() ?: "")
    }

    /**
     * Emits the stored boolean as it is, so unlike observeMaintenanceMode, an unset key is passed
     * on without a default.
     */
    override fun observePreviousWeekChecked(): Flow<Boolean?> =
        dataStore.getData(previousWeekCheckedKey)

    override suspend fun saveSnapshotDate(date: LocalDate?) {
        // LocalDate.toString writes ISO date text, the form LocalDate.parse in observeSnapshotDate
        // expects.
        dataStore.setData(snapshotDateKey, date?.toString() ?: "")
    }

    override suspend fun setPreviousWeekChecked(value: Boolean) {
        dataStore.setData(previousWeekCheckedKey, value)
    }

    override fun observeDeviceAttributes(): Flow<ApiDeviceAttributes?> =
        dataStore.getData(pushDeviceKey).map { json ->
            json?.let { gson.fromJson(it, ApiDeviceAttributes::class.java) }
        }

    // The token is kept encrypted
    override fun observeToken(): Flow<String?> =
        dataStore.getSecuredData(tokenKey)

    override suspend fun saveCoachingCallLatestEpisode(episode: CoachingCallEpisode) {
        val json = gson.toJson(episode)
        dataStore.setData(coachingCallLatestEpisodeKey, json)
    }

    override suspend fun setActivitiesLastVisitAt(time: ZonedDateTime?) {
        // Uses the same empty-string convention as setActivitiesLastSyncAt, read back by
        // observeActivitiesLastVisitAt.
        dataStore.setData(activitiesLastVisitKey, time?.toString() ?: "")
    }

    override fun observeActivitiesLastVisitAt(): Flow<ZonedDateTime?> =
        dataStore.getData(activitiesLastVisitKey).map { json ->
            if (json != null && json.isNotBlank()) json.parseZonedDateTime() else null
        }

    /**
     * The strings given to stringPreferencesKey and booleanPreferencesKey are the names values are
     * persisted under, so renaming one leaves existing data unread, and each key's type must match
     * what its save method writes.
     */
    companion object {
        val tokenKey = stringPreferencesKey("token")
        val fcmTokenKey = stringPreferencesKey("fcm_token")
        val pushDeviceKey = stringPreferencesKey("push_device")
        val snapshotDateKey = stringPreferencesKey("snapshot_date")
        val courseStartDateKey = stringPreferencesKey("course_start_date")
        val journeyKey = stringPreferencesKey("journey")
        val userKey = stringPreferencesKey("user")
        val dashboardStaticDataKey = stringPreferencesKey("dashboard_static_data")
        val photoFrontKey = stringPreferencesKey("photo_front")
        val photoSideKey = stringPreferencesKey("photo_side")
        val photoBackKey = stringPreferencesKey("photo_back")
        val checkInKey = stringPreferencesKey("checkin")
        val graphsKey = stringPreferencesKey("graphs")
        val graphs3mKey = stringPreferencesKey("graphs_3m")
        val keyLiftsKey = stringPreferencesKey("key_lifts")
        /**
         * Only this key and maintenanceModeKey are boolean keys; both are written with setData of
         * a Boolean, and every other key holds text.
         */
        val previousWeekCheckedKey = booleanPreferencesKey("previous_week_checked")
        val weeklyProgressLastUpdatedKey = stringPreferencesKey("weekly_progress_last_updated")
        val maintenanceModeKey = booleanPreferencesKey("maintenance_mode")
        val coachingCallLocalEpisodeKey = stringPreferencesKey("coaching_call_episode_local")
        val coachingCallLatestEpisodeKey = stringPreferencesKey("coaching_call_latest_episode")
        val cohortKey = stringPreferencesKey("cohort")
        val activitiesLastVisitKey = stringPreferencesKey("activities_last_visit")
        val activitiesLastSyncKey = stringPreferencesKey("activities_last_sync")
    }
}
