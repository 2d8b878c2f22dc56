/*
 * Declares the contract for user-scoped data. Each observe method returns a Flow of one stored
 * item, and the save and set methods are suspend functions that write those items. clearUserData
 * wipes them together. Most observers emit nullable values, so collectors must handle an absent
 * item; observeMaintenanceMode and observePhotos are the only ones typed non-null.
 */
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

interface UserStorage {
    fun observeUser(): Flow<User?>

    suspend fun saveToken(token: String)

    /**
     * Graph lists are typed List<*>, so element types are not checked at compile time, and callers
     * must cast what they read or save.
     */
    fun observeGraphs3m(): Flow<List<*>?>
    fun observeGraphs(): Flow<List<*>?>
    fun observeActivitiesLastSyncAt(): Flow<ZonedDateTime?>

    suspend fun saveUser(user: User)

    /**
     * Takes a non-null flag, yet observePreviousWeekChecked is typed Boolean?, so readers still
     * have to handle null.
     */
    suspend fun setPreviousWeekChecked(value: Boolean)

    fun observeCoachingCallLocalEpisode(): Flow<CoachingCallEpisode?>

    fun observePhoto(type: PhotoType): Flow<ApiPhoto?>

    fun observePhotos(): Flow<ApiPhotos>

    fun observeCheckIn(): Flow<ApiCheckIn?>

    fun observeSnapshotDate(): Flow<LocalDate?>

    fun observeCourse(): Flow<ApiCourse?>

    suspend fun saveCheckIn(checkIn: ApiCheckIn)

    suspend fun saveCourse(course: ApiCourse)

    suspend fun saveKeyLifts(list: List<*>)

    fun observeCohort(): Flow<CohortItem?>

    suspend fun saveGraphs3m(list: List<*>)

    suspend fun saveCohort(item: CohortItem)

    fun observeToken(): Flow<String?>

    suspend fun saveSnapshotDate(date: LocalDate?)

    fun observeJourney(): Flow<ApiJourney?>

    suspend fun saveJourney(journey: ApiJourney)

    suspend fun saveGraphs(list: List<*>)

    suspend fun clearUserData()

    fun observeCoachingCallLatestEpisode(): Flow<CoachingCallEpisode?>
    fun observeActivitiesLastVisitAt(): Flow<ZonedDateTime?>

    /**
     * Accepts null, as do the other setters of a time or date.
     */
    suspend fun setActivitiesLastVisitAt(time: ZonedDateTime?)
    suspend fun saveCoachingCallLatestEpisode(episode: CoachingCallEpisode)

    suspend fun setPhotos(photos: ApiPhotos)
    /**
     * The photo argument is nullable, whereas setPhotos takes a whole non-null ApiPhotos set.
     */
    suspend fun savePhoto(type: PhotoType, photo: ApiPhoto?)

    fun observePreviousWeekChecked(): Flow<Boolean?>

    fun observeFcmToken(): Flow<String?>

    suspend fun setActivitiesLastSyncAt(time: ZonedDateTime?)

    fun observeStaticDashboardData(): Flow<StaticDashboardData?>

    suspend fun saveStaticDashboardData(data: StaticDashboardData)

    suspend fun setMaintenanceMode(value: Boolean)

    /**
     * Unlike observePreviousWeekChecked, this flag observer is non-nullable, so collectors always
     * receive a plain Boolean.
     */
    fun observeMaintenanceMode(): Flow<Boolean>

    suspend fun saveDeviceAttributes(attributes: ApiDeviceAttributes)

    fun observeDeviceAttributes(): Flow<ApiDeviceAttributes?>

    fun observeWeeklyProgressLastSyncAt(): Flow<ZonedDateTime?>

    suspend fun saveCoachingCallLocalEpisode(episode: CoachingCallEpisode)

    suspend fun saveWeeklyProgressLastSyncAt(time: ZonedDateTime?)

    /**
     * Accepts null, unlike saveToken, which requires a token.
     */
    suspend fun saveFcmToken(token: String?)
}
