/*
 * Implements WeeklyProgressWeekDbStorage on top of the app's Room database. insertAll writes weeks
 * through the upsert adapter inside a transaction. Three suspend lookups each build a bound query
 * and run it through CoroutinesRoom with a dedicated callable. observeAllWeeks returns LiveData of
 * weeks joined with their days. The instance is also the shared context for those callables and
 * for the insert and update adapters, which read its database and dateTimeConverter fields.
 */
package uk.co.elvorix.storage.weekly_progress.weeks

import android.os.CancellationSignal

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery

import java.time.LocalDate

import uk.co.elvorix.database.AppDatabase_Impl
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.model.WeeklyProgressDayItem
import uk.co.elvorix.model.WeeklyProgressWeekItem

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class WeeklyProgressWeekDbStorage_Impl(
    val database: AppDatabase_Impl
) : WeeklyProgressWeekDbStorage {

    /**
     * A single converter, used by the callables and by the insert and update adapters, turns dates
     * and timestamps into text and back.
     */
    val dateTimeConverter: LocalDateTimeConverter = LocalDateTimeConverter

    val upsertAdapter: EntityInsertionAdapter<WeeklyProgressWeekItem> =
        WeeklyProgressWeekUpsertAdapter(this, database)

    init {
        // These are created but not kept; only the insert adapter is used here.
        WeeklyProgressWeekDeleteAdapter(database)
        WeeklyProgressWeekUpdateAdapter(this, database)
        DeleteAllWeeksStatement(database)
    }

    /**
     * Must not run on the main thread, which assertNotMainThread checks. All weeks are written in
     * one transaction, so an exception partway through leaves none of the list committed. An empty
     * list commits an empty transaction.
     */
    override fun insertAll(weeks: List<WeeklyProgressWeekItem>) {
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            upsertAdapter.insert(weeks)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override suspend fun getWeekByDate(trainingDate: LocalDate): WeeklyProgressWeekItem? {
        // A week matches when its start date is on or before the training date and its end date is
        // on or after it, so both ends are inclusive. The comparison runs on the converted
        // strings, so it only orders correctly if localDateToString produces text that sorts the
        // same way as the dates.
        val request = RoomSQLiteQuery.acquire("SELECT * FROM weekly_progress_week WHERE wpw_start_date <= ? AND wpw_end_date >= ? LIMIT 1", 2)
        request.bindString(1, dateTimeConverter.localDateToString(trainingDate))
        request.bindString(2, dateTimeConverter.localDateToString(trainingDate))

        val cancellationSignal = CancellationSignal()
        // CoroutinesRoom.execute suspends while the callable runs. The cancellation signal lets
        // Room cancel the query if the coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, cancellationSignal, WeeklyProgressWeekByDateCallable(this, request))
    }

    override suspend fun getWeekById(week: Int): WeeklyProgressWeekItem? {
        val request = RoomSQLiteQuery.acquire("SELECT * FROM weekly_progress_week WHERE wpw_week = ?", 1)
        request.bindLong(1, week.toLong())
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, cancellationSignal, WeeklyProgressWeekByIdCallable(this, request))
    }

    /**
     * Returns one item, not a list: the week with the highest number among rows whose waist is not
     * NULL, or null when no row has a waist.
     */
    override suspend fun getAllWeeks(): WeeklyProgressWeekItem? {
        // The select list is explicit because WeeklyProgressLatestWeekCallable reads columns by
        // fixed position in exactly this order.
        val request = RoomSQLiteQuery.acquire("SELECT `weekly_progress_week`.`wpw_week` AS `wpw_week`, `weekly_progress_week`.`wpw_start_date` AS `wpw_start_date`, `weekly_progress_week`.`wpw_end_date` AS `wpw_end_date`, `weekly_progress_week`.`wpw_adherence` AS `wpw_adherence`, `weekly_progress_week`.`wpw_avg_weight` AS `wpw_avg_weight`, `weekly_progress_week`.`wpw_date` AS `wpw_date`, `weekly_progress_week`.`wpw_updated_at` AS `wpw_updated_at`, `weekly_progress_week`.`wpw_waist` AS `wpw_waist`, `weekly_progress_week`.`wpw_satiety` AS `wpw_satiety`, `weekly_progress_week`.`wpw_energy` AS `wpw_energy`, `weekly_progress_week`.`wpw_digestion` AS `wpw_digestion`, `weekly_progress_week`.`wpw_sleep_quality` AS `wpw_sleep_quality`, `weekly_progress_week`.`wpw_libido` AS `wpw_libido`, `weekly_progress_week`.`wpw_mood` AS `wpw_mood` FROM weekly_progress_week WHERE wpw_waist IS NOT NULL ORDER BY wpw_week DESC LIMIT 1", 0)
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, cancellationSignal, WeeklyProgressLatestWeekCallable(this, request))
    }

    override fun observeAllWeeks(): LiveData<MutableMap<WeeklyProgressWeekItem, MutableList<WeeklyProgressDayItem>>?> {
        val return_tmp_request = RoomSQLiteQuery.acquire("SELECT * FROM weekly_progress_week JOIN weekly_progress_day ON wpw_week = wpd_week ORDER BY wpw_week DESC, wpd_date DESC", 0)
        // The LiveData re-runs the callable whenever either table changes, and the true flag makes
        // Room run the query in a transaction. The inner JOIN leaves out weeks with no day rows.
        // Rows come ordered newest week first, and newest day first within each week.
        return database.invalidationTracker.createLiveData(arrayOf("weekly_progress_week", "weekly_progress_day"), true, WeeklyProgressWeekObserveAllCallable(this, return_tmp_request))
    }
}
