/*
 * Reads one weekly progress row from a query cursor and turns it into a WeeklyProgressWeekItem, or
 * returns null when the query has no rows. The storage passes in an already bound RoomSQLiteQuery
 * and runs this callable through CoroutinesRoom. The call opens the cursor, maps columns by fixed
 * position, and then closes the cursor and releases the query whether mapping succeeded or failed.
 * Because the query goes back to Room's pool at the end, a second call would run a query object
 * that has already been returned.
 */
package uk.co.elvorix.storage.weekly_progress.weeks

import androidx.room.util.query
import androidx.room.RoomSQLiteQuery

import java.time.LocalDate
import java.time.ZonedDateTime

import java.util.concurrent.Callable

import uk.co.elvorix.model.WeeklyProgressWeekItem

/**
 * Holds the storage for its database and date converter, plus the query this callable owns and
 * releases.
 */
internal class WeeklyProgressLatestWeekCallable(
    private val storage: WeeklyProgressWeekDbStorage_Impl,
    private val query: RoomSQLiteQuery
) : Callable<WeeklyProgressWeekItem?> {

    /**
     * Reads the first row only. The query built by getAllWeeks already limits the result to one
     * row: the highest week number among rows whose waist is set.
     */
    override fun call(): WeeklyProgressWeekItem? {
        val __db = storage.database
        val __cursor = query(__db, query, false, null)
        try {
            // Columns are read by position, not by name, so these indices must follow the order of
            // the explicit select list in getAllWeeks. Swapping wpw_start_date and wpw_end_date
            // there would silently swap the two dates here.
            val _cursorIndexOfWeek = 0
            val _cursorIndexOfStartDate = 1
            val _cursorIndexOfEndDate = 2
            val _cursorIndexOfAdherence = 3
            val _cursorIndexOfAverageWeight = 4
            val _cursorIndexOfCheckInDate = 5
            val _cursorIndexOfUpdatedAt = 6
            val _cursorIndexOfWaist = 7
            val _cursorIndexOfSatiety = 8
            val _cursorIndexOfEnergy = 9
            val _cursorIndexOfDigestion = 10
            val _cursorIndexOfSleepQuality = 11
            val _cursorIndexOfLibido = 12
            val _cursorIndexOfMood = 13
            val _result: WeeklyProgressWeekItem?
            if (__cursor.moveToFirst()) {
                val _item_week: Int
                _item_week = __cursor.getInt(_cursorIndexOfWeek)
                val _item_startDate: LocalDate?
                val _tmp_3: String?
                if (__cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = __cursor.getString(_cursorIndexOfStartDate)
                }
                // The start date column is treated as required: a NULL value makes the !! throw
                // NullPointerException before the converter runs.
                _item_startDate = storage.dateTimeConverter.stringToLocalDate(_tmp_3!!)
                val _item_endDate: LocalDate?
                val _tmp_4: String?
                if (__cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = __cursor.getString(_cursorIndexOfEndDate)
                }
                // The end date carries the same requirement, so a NULL wpw_end_date also throws.
                _item_endDate = storage.dateTimeConverter.stringToLocalDate(_tmp_4!!)
                val _item_adherence: Float
                _item_adherence = __cursor.getFloat(_cursorIndexOfAdherence)
                val _item_averageWeight: Float?
                if (__cursor.isNull(_cursorIndexOfAverageWeight)) {
                    _item_averageWeight = null
                } else {
                    _item_averageWeight = __cursor.getFloat(_cursorIndexOfAverageWeight)
                }
                val _item_checkInDate: LocalDate?
                val _tmp_5: String?
                if (__cursor.isNull(_cursorIndexOfCheckInDate)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = __cursor.getString(_cursorIndexOfCheckInDate)
                }
                // The check-in date follows the same rule, so a row with a NULL wpw_date cannot be
                // read.
                _item_checkInDate = storage.dateTimeConverter.stringToLocalDate(_tmp_5!!)
                val _item_updatedAt: ZonedDateTime?
                val _tmp_6: String?
                if (__cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = __cursor.getString(_cursorIndexOfUpdatedAt)
                }
                // Unlike the three dates above, updatedAt is passed to the converter possibly
                // null, so a NULL in the column does not throw at this step.
                _item_updatedAt = storage.dateTimeConverter.stringToZonedDateTime(_tmp_6)
                val _item_waist: Float?
                if (__cursor.isNull(_cursorIndexOfWaist)) {
                    _item_waist = null
                } else {
                    _item_waist = __cursor.getFloat(_cursorIndexOfWaist)
                }
                val _item_satiety: Int?
                if (__cursor.isNull(_cursorIndexOfSatiety)) {
                    _item_satiety = null
                } else {
                    _item_satiety = __cursor.getInt(_cursorIndexOfSatiety)
                }
                val _item_energy: Int?
                if (__cursor.isNull(_cursorIndexOfEnergy)) {
                    _item_energy = null
                } else {
                    _item_energy = __cursor.getInt(_cursorIndexOfEnergy)
                }
                val _item_digestion: Int?
                if (__cursor.isNull(_cursorIndexOfDigestion)) {
                    _item_digestion = null
                } else {
                    _item_digestion = __cursor.getInt(_cursorIndexOfDigestion)
                }
                val _item_sleepQuality: Int?
                if (__cursor.isNull(_cursorIndexOfSleepQuality)) {
                    _item_sleepQuality = null
                } else {
                    _item_sleepQuality = __cursor.getInt(_cursorIndexOfSleepQuality)
                }
                val _item_libido: Int?
                if (__cursor.isNull(_cursorIndexOfLibido)) {
                    _item_libido = null
                } else {
                    _item_libido = __cursor.getInt(_cursorIndexOfLibido)
                }
                val _item_mood: Int?
                if (__cursor.isNull(_cursorIndexOfMood)) {
                    _item_mood = null
                } else {
                    _item_mood = __cursor.getInt(_cursorIndexOfMood)
                }
                // Arguments go positionally into the constructor, so their order must match the
                // parameter order of WeeklyProgressWeekItem.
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
