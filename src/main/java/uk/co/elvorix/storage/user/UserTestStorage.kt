/*
 * Keeps one nullable string in memory and serves it as the user token for tests, implementing
 * UserStorage with no persistence. saveToken writes the given id into name, clearUserData
 * overwrites it with an empty string, and observeToken wraps whatever name holds at that moment in
 * a one-shot flow. The three token members share that one field, so a test must make its write
 * before calling observeToken if the flow is to carry the new value. The value lives only as long
 * as this instance.
 */
package uk.co.elvorix.storage.user

import java.time.LocalDate
import java.time.ZonedDateTime
import javax.inject.Inject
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

class UserTestStorage @Inject constructor() : UserStorage {
  /**
   * Backing value for saveToken, clearUserData and observeToken; it is public and mutable, so a
   * test can also set or read it directly. It stays null until one of those writes runs.
   */
  var name: String? = null

  override fun observePhoto(type: PhotoType) = TODO("Not yet implemented")
  /**
   * Stores the requested id without loading anything, so a test can read it back through
   * observeToken.
   */
  override suspend fun saveToken(id: String) {
    name = id
  }
  override fun observeCoachingCallLocalEpisode() = TODO("Not yet implemented")
  override fun observeStaticDashboardData() = TODO("Not yet implemented")
  override suspend fun savePhoto(type: PhotoType, photo: ApiPhoto?) = TODO("Not yet implemented")
  override suspend fun saveCourse(course: ApiCourse) = TODO("Not yet implemented")
  override suspend fun saveGraphs3m(items: List<*>) = TODO("Not yet implemented")
  override fun observeUser() = TODO("Not yet implemented")
  override suspend fun saveGraphs(items: List<*>) = TODO("Not yet implemented")
  override suspend fun saveFcmToken(userId: String?) = TODO("Not yet implemented")
  override suspend fun setPhotos(photos: ApiPhotos) = TODO("Not yet implemented")
  override suspend fun setActivitiesLastSyncAt(
    weeklyProgressLastSyncAt: ZonedDateTime?,
  ) = TODO("Not yet implemented")
  override fun observeMaintenanceMode() = TODO("Not yet implemented")
  override fun observeFcmToken() = TODO("Not yet implemented")
  override suspend fun saveUser(user: User) = TODO("Not yet implemented")
  override fun observeCohort() = TODO("Not yet implemented")
  override fun observeSnapshotDate() = TODO("Not yet implemented")
  override fun observeJourney() = TODO("Not yet implemented")
  override suspend fun saveCohort(item: CohortItem) = TODO("Not yet implemented")
  override fun observeWeeklyProgressLastSyncAt() = TODO("Not yet implemented")
  /**
   * Sets an empty string, not null, so a later observeToken emits "" rather than null.
   */
  override suspend fun clearUserData() {
    name = ""
  }
  override fun observeActivitiesLastVisitAt() = TODO("Not yet implemented")
  override fun observeDeviceAttributes() = TODO("Not yet implemented")
  override fun observeCourse() = TODO("Not yet implemented")
  override suspend fun saveDeviceAttributes(
    deviceAttributes: ApiDeviceAttributes,
  ) = TODO("Not yet implemented")
  override fun observeGraphs() = TODO("Not yet implemented")
  override fun observePhotos() = TODO("Not yet implemented")
  override suspend fun saveJourney(journey: ApiJourney) = TODO("Not yet implemented")
  override suspend fun saveCheckIn(checkIn: ApiCheckIn) = TODO("Not yet implemented")
  override fun observeGraphs3m() = TODO("Not yet implemented")
  override fun observeCheckIn() = TODO("Not yet implemented")
  override suspend fun saveStaticDashboardData(
    staticDashboardData: StaticDashboardData,
  ) = TODO("Not yet implemented")
  override suspend fun saveCoachingCallLocalEpisode(episode: CoachingCallEpisode) = TODO("Not yet implemented")
  override suspend fun saveKeyLifts(items: List<*>) = TODO("Not yet implemented")
  override suspend fun setMaintenanceMode(maintenanceMode: Boolean) = TODO("Not yet implemented")
  override suspend fun saveWeeklyProgressLastSyncAt(
    weeklyProgressLastSyncAt: ZonedDateTime?,
  ) = TODO("Not yet implemented")
  override fun observePreviousWeekChecked() = TODO("Not yet implemented")
  override suspend fun saveSnapshotDate(weekStart: LocalDate?) = TODO("Not yet implemented")
  override suspend fun setPreviousWeekChecked(keyLift: Boolean) = TODO("Not yet implemented")
  override fun observeCoachingCallLatestEpisode() = TODO("Not yet implemented")
  /**
   * flowOf reads name when observeToken is called, emits that single value and completes, so later
   * writes never reach a flow already returned. Example: saveToken("a") then observeToken() gives
   * a flow emitting "a"; a following saveToken("b") leaves that flow at "a", and only a fresh
   * observeToken() emits "b". With no write before the call the flow emits null.
   */
  override fun observeToken() = flowOf(name)
  override suspend fun saveCoachingCallLatestEpisode(episode: CoachingCallEpisode) = TODO("Not yet implemented")
  override suspend fun setActivitiesLastVisitAt(lastSyncAt: ZonedDateTime?) = TODO("Not yet implemented")
  override fun observeActivitiesLastSyncAt() = TODO("Not yet implemented")
}
