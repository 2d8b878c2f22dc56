/*
 * Fetches the weekly progress row with a given week number and builds a WeeklyProgressWeekItem
 * from it, or returns null when that week is not stored. getWeekById binds the week number and
 * passes the query here. The call reads the first row with columns resolved by name and converts
 * date text through the storage's converter. It releases both the cursor and the query before
 * returning. Because the query is released after one run, getWeekById builds a new callable and
 * query for every lookup.
 */
package uk.co.elvorix.storage.weekly_progress.weeks

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomSQLiteQuery

import java.time.LocalDate
import java.time.ZonedDateTime

import java.util.concurrent.Callable

import uk.co.elvorix.model.WeeklyProgressWeekItem

/**
 * Receives the storage for its database and converter, and takes ownership of the bound query.
 */
internal class WeeklyProgressWeekByIdCallable(
    private val storage: WeeklyProgressWeekDbStorage_Impl,
    private val query: RoomSQLiteQuery
) : Callable<WeeklyProgressWeekItem?> {

    /**
     * A missing week gives an empty cursor and a null result. An existing row gives a fully mapped
     * item, or an exception if a required date is NULL.
     */
    override fun call(): WeeklyProgressWeekItem? {
        val __db = storage.database
        val __cursor = query(__db, query, false, null)
        try {
            // Name-based indices work for SELECT * in any column order. Each lookup throws
            // IllegalArgumentException if the named column is absent from the result.
            val _cursorIndexOfWpwWeek = getColumnIndexOrThrow(__cursor, "wpw_week")
            val _cursorIndexOfWpwStartDate = getColumnIndexOrThrow(__cursor, "wpw_start_date")
            val _cursorIndexOfWpwEndDate = getColumnIndexOrThrow(__cursor, "wpw_end_date")
            val _cursorIndexOfWpwAdherence = getColumnIndexOrThrow(__cursor, "wpw_adherence")
            val _cursorIndexOfWpwAverageWeight = getColumnIndexOrThrow(__cursor, "wpw_avg_weight")
            val _cursorIndexOfWpwCheckInDate = getColumnIndexOrThrow(__cursor, "wpw_date")
            val _cursorIndexOfWpwUpdatedAt = getColumnIndexOrThrow(__cursor, "wpw_updated_at")
            val _cursorIndexOfWpwWaist = getColumnIndexOrThrow(__cursor, "wpw_waist")
            val _cursorIndexOfWpwSatiety = getColumnIndexOrThrow(__cursor, "wpw_satiety")
            val _cursorIndexOfWpwEnergy = getColumnIndexOrThrow(__cursor, "wpw_energy")
            val _cursorIndexOfWpwDigestion = getColumnIndexOrThrow(__cursor, "wpw_digestion")
            val _cursorIndexOfWpwSleepQuality = getColumnIndexOrThrow(__cursor, "wpw_sleep_quality")
            val _cursorIndexOfWpwLibido = getColumnIndexOrThrow(__cursor, "wpw_libido")
            val _cursorIndexOfWpwMood = getColumnIndexOrThrow(__cursor, "wpw_mood")
            val _result: WeeklyProgressWeekItem?
            if (__cursor.moveToFirst()) {
                val _item_week: Int
                _item_week = __cursor.getInt(_cursorIndexOfWpwWeek)
                val _item_startDate: LocalDate?
                val _tmp_3: String?
                if (__cursor.isNull(_cursorIndexOfWpwStartDate)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = __cursor.getString(_cursorIndexOfWpwStartDate)
                }
                // A NULL start date makes the !! throw NullPointerException.
                _item_startDate = storage.dateTimeConverter.stringToLocalDate(_tmp_3!!)
                val _item_endDate: LocalDate?
                val _tmp_4: String?
                if (__cursor.isNull(_cursorIndexOfWpwEndDate)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = __cursor.getString(_cursorIndexOfWpwEndDate)
                }
                _item_endDate = storage.dateTimeConverter.stringToLocalDate(_tmp_4!!)
                val _item_adherence: Float
                // Adherence is read as a non-nullable Float with no NULL check, unlike the
                // optional numbers that follow.
                _item_adherence = __cursor.getFloat(_cursorIndexOfWpwAdherence)
                val _item_averageWeight: Float?
                if (__cursor.isNull(_cursorIndexOfWpwAverageWeight)) {
                    _item_averageWeight = null
                } else {
                    _item_averageWeight = __cursor.getFloat(_cursorIndexOfWpwAverageWeight)
                }
                val _item_checkInDate: LocalDate?
                val _tmp_5: String?
                if (__cursor.isNull(_cursorIndexOfWpwCheckInDate)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = __cursor.getString(_cursorIndexOfWpwCheckInDate)
                }
                // As with the start and end dates, a NULL check-in date throws here.
                _item_checkInDate = storage.dateTimeConverter.stringToLocalDate(_tmp_5!!)
                val _item_updatedAt: ZonedDateTime?
                val _tmp_6: String?
                if (__cursor.isNull(_cursorIndexOfWpwUpdatedAt)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = __cursor.getString(_cursorIndexOfWpwUpdatedAt)
                }
                // When wpw_updated_at is NULL, the converter receives null directly instead of
                // going through !!. Whatever it returns for null becomes updatedAt.
                _item_updatedAt = storage.dateTimeConverter.stringToZonedDateTime(_tmp_6)
                // Waist and the integer scores after it each keep NULL as null rather than reading
                // a zero.
                val _item_waist: Float?
                if (__cursor.isNull(_cursorIndexOfWpwWaist)) {
                    _item_waist = null
                } else {
                    _item_waist = __cursor.getFloat(_cursorIndexOfWpwWaist)
                }
                val _item_satiety: Int?
                if (__cursor.isNull(_cursorIndexOfWpwSatiety)) {
                    _item_satiety = null
                } else {
                    _item_satiety = __cursor.getInt(_cursorIndexOfWpwSatiety)
                }
                val _item_energy: Int?
                if (__cursor.isNull(_cursorIndexOfWpwEnergy)) {
                    _item_energy = null
                } else {
                    _item_energy = __cursor.getInt(_cursorIndexOfWpwEnergy)
                }
                val _item_digestion: Int?
                if (__cursor.isNull(_cursorIndexOfWpwDigestion)) {
                    _item_digestion = null
                } else {
                    _item_digestion = __cursor.getInt(_cursorIndexOfWpwDigestion)
                }
                val _item_sleepQuality: Int?
                if (__cursor.isNull(_cursorIndexOfWpwSleepQuality)) {
                    _item_sleepQuality = null
                } else {
                    _item_sleepQuality = __cursor.getInt(_cursorIndexOfWpwSleepQuality)
                }
                val _item_libido: Int?
                if (__cursor.isNull(_cursorIndexOfWpwLibido)) {
                    _item_libido = null
                } else {
                    _item_libido = __cursor.getInt(_cursorIndexOfWpwLibido)
                }
                val _item_mood: Int?
                if (__cursor.isNull(_cursorIndexOfWpwMood)) {
                    _item_mood = null
                } else {
                    _item_mood = __cursor.getInt(_cursorIndexOfWpwMood)
                }
                // The fourteen values are passed in the order the model's constructor declares
                // them.
                _result = WeeklyProgressWeekItem(_item_week,_item_startDate,_item_endDate,_item_adherence,_item_averageWeight,_item_checkInDate,_item_updatedAt,_item_waist,_item_satiety,_item_energy,_item_digestion,_item_sleepQuality,_item_libido,_item_mood)
            } else {
                _result = null
            }
            return _result
        } finally {
            __cursor.close()
            query.release()
        }
    }
}
