package uk.co.elvorix.storage.user

import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.flowOf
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

class UserTestStorage : UserStorage {
  /**
   * The only state shared by the three working members.
   */
  var name: String? = null

  override fun observePhoto(type: PhotoType) = TODO("Not yet implemented")
  /**
   * Stores the requested id without loading anything, so a test can read it back through
   * observeBodyWeight.
   */
  override suspend fun findUserById(id: String) {
    name = id
  }
  override fun observeCourses() = TODO("Not yet implemented")
  override fun observeStaticDashboardData() = TODO("Not yet implemented")
  override suspend fun savePhoto(type: PhotoType, photo: ApiPhoto) = TODO("Not yet implemented")
  override suspend fun saveCourse(course: ApiCourse) = TODO("Not yet implemented")
  override suspend fun saveCohort(items: List<CohortItem>) = TODO("Not yet implemented")
  override fun observeUser() = TODO("Not yet implemented")
  override suspend fun saveJourneys(items: List<ApiJourney>) = TODO("Not yet implemented")
  override suspend fun removeUser(userId: String) = TODO("Not yet implemented")
  override suspend fun setPhotos(photos: ApiPhotos) = TODO("Not yet implemented")
  override suspend fun setWeeklyProgressLastSyncAt(
    weeklyProgressLastSyncAt: ZonedDateTime?,
  ) = TODO("Not yet implemented")
  override fun observeMaintenanceMode() = TODO("Not yet implemented")
  override fun observeKeyLift() = TODO("Not yet implemented")
  override suspend fun saveUser(user: User) = TODO("Not yet implemented")
  override fun observeCohort() = TODO("Not yet implemented")
  override fun observeCheckIns() = TODO("Not yet implemented")
  override fun observeUserData() = TODO("Not yet implemented")
  override suspend fun addCohortItem(item: CohortItem) = TODO("Not yet implemented")
  override fun observeWeeklyProgress() = TODO("Not yet implemented")
  /**
   * Sets an empty string, not null, so a later observeBodyWeight emits "" rather than null.
   */
  override suspend fun clearUserData() {
    name = ""
  }
  override fun observeCoachingCall() = TODO("Not yet implemented")
  override fun observeDeviceAttributes() = TODO("Not yet implemented")
  override fun observeSubscriptions() = TODO("Not yet implemented")
  override suspend fun saveDeviceAttributes(
    deviceAttributes: ApiDeviceAttributes?,
  ) = TODO("Not yet implemented")
  override fun observeLift() = TODO("Not yet implemented")
  override fun observePhotos() = TODO("Not yet implemented")
  override suspend fun saveJourney(journey: ApiJourney) = TODO("Not yet implemented")
  override suspend fun saveCheckIn(checkIn: ApiCheckIn) = TODO("Not yet implemented")
  override fun observeKeys() = TODO("Not yet implemented")
  override fun observeWeeks() = TODO("Not yet implemented")
  override suspend fun saveStaticDashboardData(
    staticDashboardData: StaticDashboardData,
  ) = TODO("Not yet implemented")
  override suspend fun saveCoachingCallEpisode(episode: CoachingCallEpisode) = TODO("Not yet implemented")
  override suspend fun saveCourses(items: List<ApiCourse>) = TODO("Not yet implemented")
  override suspend fun setMaintenanceMode(maintenanceMode: Boolean) = TODO("Not yet implemented")
  override suspend fun saveWeeklyProgressLastSyncAt(
    weeklyProgressLastSyncAt: ZonedDateTime?,
  ) = TODO("Not yet implemented")
  override fun observeLastSync() = TODO("Not yet implemented")
  override suspend fun saveWeekStart(weekStart: LocalDate?) = TODO("Not yet implemented")
  override suspend fun setKeyLift(keyLift: Boolean) = TODO("Not yet implemented")
  override fun observeCoachingCallEpisodes() = TODO("Not yet implemented")
  /**
   * flowOf reads name once, when this is called. The flow emits that single value and completes,
   * and later changes to name never reach it.
   */
  override fun observeBodyWeight() = flowOf(name)
  override suspend fun saveCoachingCall(episode: CoachingCallEpisode) = TODO("Not yet implemented")
  override suspend fun setLastSyncAt(lastSyncAt: ZonedDateTime?) = TODO("Not yet implemented")
  override fun observeProgress() = TODO("Not yet implemented")
}
