/*
 * Syncs weekly progress from the content service into local week and day tables, asking only for
 * changes since the last stored sync time. getWeeklyProgress takes the mutex, reads that time and
 * requests the first page through getAll. processResponse then stores each successful page with
 * processData inside a database transaction and follows the next page number recursively until
 * none is left. The server's timestamp is saved as the new sync point only after the final page is
 * stored. An unauthorized response signals the logout bus instead.
 */
package uk.co.elvorix.managers.content

import androidx.room.withTransaction
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import retrofit2.Response
import uk.co.elvorix.bus.UserLogoutBus
import uk.co.elvorix.database.AppDatabase
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.model.WeeklyProgressDayItem
import uk.co.elvorix.model.WeeklyProgressWeekItem
import uk.co.elvorix.service.content.ApiDataPagedResponse
import uk.co.elvorix.service.content.ApiWeeklyProgressItem
import uk.co.elvorix.service.content.ContentService
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.storage.weekly_progress.days.WeeklyProgressDayStorage
import uk.co.elvorix.storage.weekly_progress.weeks.WeeklyProgressWeekStorage
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

@Singleton
internal class WeeklyProgressManager @Inject constructor(
    private val contentService: ContentService,
    private val userStorage: UserStorage,
    private val dayStorage: WeeklyProgressDayStorage,
    private val weekStorage: WeeklyProgressWeekStorage,
    private val database: AppDatabase,
    private val userLogoutBus: UserLogoutBus,
) : BaseManager() {

    /**
     * Held for the whole sync, across all pages, with this manager as owner.
     */
    private val mutex = Mutex()

    internal suspend fun getWeeklyProgress(): BaseResult =
        withContext(Dispatchers.IO) {
            // Only one sync at a time; a concurrent call fails immediately
            if (!mutex.tryLock(this@WeeklyProgressManager)) {
                return@withContext AppErrorResult()
            }
            try {
                // This is null until a sync has completed, and then getAll asks for everything
                // from the first page.
                val mostRecent = userStorage.observeWeeklyProgressLastSyncAt().first()
                val response = getAll(timestamp = mostRecent, nextPage = null)
                processResponse(response, mostRecent)
            } catch (e: Throwable) {
                // A failure here, even one on a later page, leaves the pages already stored in
                // place but does not advance the sync time, so the next call refetches from the
                // same point.
                e.toErrorResult()
            } finally {
                // This runs only after tryLock succeeded, because the early return comes before
                // the try.
                mutex.unlock()
            }
        }

    /**
     * A null timestamp sends no since value, and a null page asks for the first page.
     */
    private suspend fun getAll(
        timestamp: ZonedDateTime?,
        nextPage: Int?,
    ): Response<ApiDataPagedResponse<List<ApiWeeklyProgressItem>>> =
        contentService.getWeeklyProgress(since = timestamp?.toOffsetDateTime(), page = nextPage)

    /**
     * The original since value is passed unchanged to every later page request. Each further page
     * adds one nested call.
     */
    private suspend fun processResponse(responseBody: Response<ApiDataPagedResponse<List<ApiWeeklyProgressItem>>>, timestamp: ZonedDateTime?): BaseResult =
        when {
            responseBody.isSuccessfulWithBody() -> {
                val body = responseBody.body()!!
                val paginationNext = body.pagination.nextPage
                val data = body.data
                // Each page commits on its own, and a write failure rolls back only this page.
                database.withTransaction { processData(data) }
                when (paginationNext) {
                    null -> {
                        // This saves the server's timestamp from the last page rather than the
                        // device clock, so the next since value uses the server's time.
                        userStorage.saveWeeklyProgressLastSyncAt(responseBody.body()!!.currentTimestamp)
                        SuccessResult()
                    }

                    else -> {
                        // Fetch and store the remaining pages
                        val response = getAll(
                            timestamp = timestamp,
                            nextPage = paginationNext
                        )
                        processResponse(response, timestamp)
                    }
                }
            }

            // This is checked only when the success case fails. Any other response ends as
            // AppErrorResult and leaves the sync time unchanged.
            responseBody.isUnauthorized() -> {
                userLogoutBus.emit(Unit)
                UnauthorizedError()
            }

            else -> AppErrorResult()
        }

    /**
     * Writes the week rows first, then every daily check-in flattened across the weeks, each
     * tagged with its parent week number.
     */
    private suspend fun processData(items: List<ApiWeeklyProgressItem>) {
        weekStorage.insertAll(
            items.map { data ->
                WeeklyProgressWeekItem(
                    week = data.week,
                    startDate = data.startDate,
                    endDate = data.endDate,
                    adherence = data.adherence,
                    averageWeight = data.averageWeight,
                    checkInDate = data.weeklyCheckIn.date,
                    updatedAt = data.weeklyCheckIn.updatedAt,
                    waist = data.weeklyCheckIn.waist,
                    satiety = data.weeklyCheckIn.satiety,
                    energy = data.weeklyCheckIn.energy,
                    digestion = data.weeklyCheckIn.digestion,
                    sleepQuality = data.weeklyCheckIn.sleepQuality,
                    libido = data.weeklyCheckIn.libido,
                    mood = data.weeklyCheckIn.mood
                )
            }
        )
        // For example, two weeks carrying 7 and 3 daily check-ins give 2 week rows and 10 day
        // rows.
        val dailyCheckIns = buildList {
            items.forEach { data ->
                data.dailyCheckIns.forEach {
                    add(
                        WeeklyProgressDayItem(
                            date = it.date,
                            week = data.week,
                            updatedAt = it.updatedAt,
                            weight = it.weight,
                            nutritionPlanFollowed = it.nutritionPlanFollowed,
                            adequateSleep = it.adequateSleep,
                            trainingCompleted = it.trainingCompleted,
                            cardioCompleted = it.cardioCompleted,
                            adequateWaterIntake = it.adequateWaterIntake,
                            reachStepTarget = it.reachStepTarget
                        )
                    )
                }
            }
        }
        dayStorage.insertAll(dailyCheckIns)
    }
}
