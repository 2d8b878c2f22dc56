package uk.co.elvorix.storage.user

import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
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

/**
 * Per-user storage, read through Flows and written through suspending setters.
 */
interface UserStorage {
    val user: Flow<User?>

    /**
     * Returns null when no user with this id is available.
     */
    suspend fun getUserById(userId: String): User?

    val keys: Flow<Set<String>?>
    val lift: Flow<Set<String>?>
    val progress: Flow<Set<String>?>

    suspend fun setUser(user: User)

    suspend fun setKeyLift(enabled: Boolean)

    val courses: Flow<List<ApiCourse>?>

    fun getPhoto(type: PhotoType): Flow<ApiPhoto?>

    val photos: Flow<ApiPhotos?>

    val weeks: Flow<Set<String>?>

    val weeksStartDate: Flow<LocalDate?>

    /**
     * Both the list and its entries are nullable, so collectors must handle a null list and skip
     * null check-ins.
     */
    val checkIns: Flow<List<ApiCheckIn?>?>

    suspend fun addCheckIn(checkIn: ApiCheckIn)

    suspend fun setCourse(course: ApiCourse)

    suspend fun setCourses(courses: List<ApiCourse>)

    val cohort: Flow<List<CohortItem>?>

    suspend fun setCohort(cohort: List<CohortItem>)

    suspend fun setCohortItem(item: CohortItem)

    val bodyweight: Flow<Double?>

    suspend fun setWeeksStartDateString(date: LocalDate)

    val journeys: Flow<List<ApiJourney>?>

    suspend fun setJourne(journey: ApiJourney)

    suspend fun setJournes(journes: List<ApiJourney>)

    suspend fun clearUserData()

    /**
     * Unlike most collections here, this type rules out null, so an empty list is the only way to
     * express no episodes.
     */
    val coachingCallEpisodes: Flow<List<CoachingCallEpisode>>
    val coachingCall: Flow<CoachingCallEpisode?>

    /**
     * Accepts null, unlike the other setters.
     */
    suspend fun setCoachingCall(episode: CoachingCallEpisode?)
    suspend fun setLastUpdate(timestamp: ZonedDateTime)

    suspend fun setPhotos(photos: ApiPhotos)
    suspend fun setPhoto(type: PhotoType, photo: ApiPhoto)

    val lastUpdate: Flow<ZonedDateTime?>

    val lastSyncAt: Flow<ZonedDateTime?>

    suspend fun setLastSyncAt(timestamp: ZonedDateTime)

    val staticDashboardData: Flow<StaticDashboardData?>

    suspend fun setStaticDashboardData(data: StaticDashboardData)

    suspend fun setMaintenanceMode(enabled: Boolean)

    /**
     * Non-nullable, so collectors need no default of their own.
     */
    val isMaintenanceMode: Flow<Boolean>

    suspend fun setDeviceAttributes(attributes: ApiDeviceAttributes)

    val deviceAttributes: Flow<ApiDeviceAttributes?>

    val weeklyProgressLastSyncAt: Flow<ZonedDateTime?>

    suspend fun addCoachingCall(call: CoachingCallEpisode)

    suspend fun setWeeklyProgressLastSyncAt(timestamp: ZonedDateTime)

    suspend fun removeUser(userId: String)
}
