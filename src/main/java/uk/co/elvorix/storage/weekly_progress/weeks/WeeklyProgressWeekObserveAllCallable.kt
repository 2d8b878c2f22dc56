/*
 * Builds the map behind observeAllWeeks by reading every joined week and day row inside a database
 * transaction. The week columns of each row become a WeeklyProgressWeekItem key, and the day
 * columns become a WeeklyProgressDayItem appended to that key's list. The LinkedHashMap keeps keys
 * in the order rows arrive, so the query's newest-week-first ordering reaches observers. Unlike
 * the single-row callables, this one is invoked again by the LiveData each time a table changes.
 * For that reason it releases its query only in finalize rather than after each call.
 */
package uk.co.elvorix.storage.weekly_progress.weeks

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor

import androidx.room.RoomSQLiteQuery

import java.time.LocalDate
import java.time.ZonedDateTime

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Callable

import uk.co.elvorix.model.WeeklyProgressDayItem
import uk.co.elvorix.model.WeeklyProgressWeekItem

/**
 * Holds the storage for its database and converter, and the join query that is reused on every
 * re-run.
 */
internal class WeeklyProgressWeekObserveAllCallable(
    private val storage: WeeklyProgressWeekDbStorage_Impl,
    private val query: RoomSQLiteQuery
) : Callable<MutableMap<WeeklyProgressWeekItem, MutableList<WeeklyProgressDayItem>>?> {

    /**
     * Returns an empty map, not null, when the join yields no rows.
     */
    override fun call(): MutableMap<WeeklyProgressWeekItem, MutableList<WeeklyProgressDayItem>>? {
        // The transaction keeps the whole read on one snapshot, so weeks and days in the result
        // come from the same state of both tables.
        storage.database.beginTransaction()
        try {
            // LinkedHashMap iterates in insertion order. A plain HashMap here would scramble the
            // week order set by ORDER BY.
            val _result: MutableMap<WeeklyProgressWeekItem, MutableList<WeeklyProgressDayItem>> = LinkedHashMap()
            val _stmt: Cursor = query(storage.database, query, false, null)
            try {
                // With SELECT * over a join, week columns (wpw_) and day columns (wpd_) share one
                // row. Their distinct prefixes let each column be found by name without ambiguity.
                val _mapColumnIndexOfWpwWeek: Int = getColumnIndexOrThrow(_stmt, "wpw_week")
                val _mapColumnIndexOfWpwStartDate: Int = getColumnIndexOrThrow(_stmt, "wpw_start_date")
                val _mapColumnIndexOfWpwEndDate: Int = getColumnIndexOrThrow(_stmt, "wpw_end_date")
                val _mapColumnIndexOfWpwAdherence: Int = getColumnIndexOrThrow(_stmt, "wpw_adherence")
                val _mapColumnIndexOfWpwAverageWeight: Int = getColumnIndexOrThrow(_stmt, "wpw_avg_weight")
                val _mapColumnIndexOfWpwCheckInDate: Int = getColumnIndexOrThrow(_stmt, "wpw_date")
                val _mapColumnIndexOfWpwUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "wpw_updated_at")
                val _mapColumnIndexOfWpwWaist: Int = getColumnIndexOrThrow(_stmt, "wpw_waist")
                val _mapColumnIndexOfWpwSatiety: Int = getColumnIndexOrThrow(_stmt, "wpw_satiety")
                val _mapColumnIndexOfWpwEnergy: Int = getColumnIndexOrThrow(_stmt, "wpw_energy")
                val _mapColumnIndexOfWpwDigestion: Int = getColumnIndexOrThrow(_stmt, "wpw_digestion")
                val _mapColumnIndexOfWpwSleepQuality: Int = getColumnIndexOrThrow(_stmt, "wpw_sleep_quality")
                val _mapColumnIndexOfWpwLibido: Int = getColumnIndexOrThrow(_stmt, "wpw_libido")
                val _mapColumnIndexOfWpwMood: Int = getColumnIndexOrThrow(_stmt, "wpw_mood")
                // Day columns are resolved the same way, and a missing one throws
                // IllegalArgumentException before any row is read.
                val _mapColumnIndexOfWpdDate: Int = getColumnIndexOrThrow(_stmt, "wpd_date")
                val _mapColumnIndexOfWpdWeek: Int = getColumnIndexOrThrow(_stmt, "wpd_week")
                val _mapColumnIndexOfWpdUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "wpd_updated_at")
                val _mapColumnIndexOfWpdWeight: Int = getColumnIndexOrThrow(_stmt, "wpd_weight")
                val _mapColumnIndexOfWpdNutritionPlanFollowed: Int = getColumnIndexOrThrow(_stmt, "wpd_nutrition_plan_followed")
                val _mapColumnIndexOfWpdAdequateSleep: Int = getColumnIndexOrThrow(_stmt, "wpd_adequate_sleep")
                val _mapColumnIndexOfWpdTrainingCompleted: Int = getColumnIndexOrThrow(_stmt, "wpd_training_completed")
                val _mapColumnIndexOfWpdCardioCompleted: Int = getColumnIndexOrThrow(_stmt, "wpd_cardio_completed")
                val _mapColumnIndexOfWpdAdequateWaterIntake: Int = getColumnIndexOrThrow(_stmt, "wpd_adequate_water_intake")
                val _mapColumnIndexOfWpdStepTargetCompleted: Int = getColumnIndexOrThrow(_stmt, "wpd_step_target_completed")

                // Each cursor row carries one day plus a full copy of its week's columns, so a
                // week with three days has its week columns read three times.
                while (_stmt.moveToNext()) {
                    val _key_item_week: Int
                    _key_item_week = _stmt.getInt(_mapColumnIndexOfWpwWeek)
                    val _key_item_startDate: LocalDate?
                    val _tmp_3: String?
                    if (_stmt.isNull(_mapColumnIndexOfWpwStartDate)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getString(_mapColumnIndexOfWpwStartDate)
                    }
                    // A NULL start date in any row throws NullPointerException and aborts the
                    // whole map. The transaction then ends without being marked successful.
                    _key_item_startDate = storage.dateTimeConverter.stringToLocalDate(_tmp_3!!)
                    val _key_item_endDate: LocalDate?
                    val _tmp_4: String?
                    if (_stmt.isNull(_mapColumnIndexOfWpwEndDate)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getString(_mapColumnIndexOfWpwEndDate)
                    }
                    _key_item_endDate = storage.dateTimeConverter.stringToLocalDate(_tmp_4!!)
                    val _key_item_adherence: Float
                    // Adherence has no NULL check and is read directly as a Float.
                    _key_item_adherence = _stmt.getFloat(_mapColumnIndexOfWpwAdherence)
                    val _key_item_averageWeight: Float?
                    if (_stmt.isNull(_mapColumnIndexOfWpwAverageWeight)) {
                        _key_item_averageWeight = null
                    } else {
                        _key_item_averageWeight = _stmt.getFloat(_mapColumnIndexOfWpwAverageWeight)
                    }
                    val _key_item_checkInDate: LocalDate?
                    val _tmp_5: String?
                    if (_stmt.isNull(_mapColumnIndexOfWpwCheckInDate)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getString(_mapColumnIndexOfWpwCheckInDate)
                    }
                    _key_item_checkInDate = storage.dateTimeConverter.stringToLocalDate(_tmp_5!!)
                    val _key_item_updatedAt: ZonedDateTime?
                    val _tmp_6: String?
                    if (_stmt.isNull(_mapColumnIndexOfWpwUpdatedAt)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getString(_mapColumnIndexOfWpwUpdatedAt)
                    }
                    // updatedAt is the only week date passed to the converter without !!, so a
                    // NULL here does not throw.
                    _key_item_updatedAt = storage.dateTimeConverter.stringToZonedDateTime(_tmp_6)
                    val _key_item_waist: Float?
                    if (_stmt.isNull(_mapColumnIndexOfWpwWaist)) {
                        _key_item_waist = null
                    } else {
                        _key_item_waist = _stmt.getFloat(_mapColumnIndexOfWpwWaist)
                    }
                    val _key_item_satiety: Int?
                    if (_stmt.isNull(_mapColumnIndexOfWpwSatiety)) {
                        _key_item_satiety = null
                    } else {
                        _key_item_satiety = _stmt.getInt(_mapColumnIndexOfWpwSatiety)
                    }
                    val _key_item_energy: Int?
                    if (_stmt.isNull(_mapColumnIndexOfWpwEnergy)) {
                        _key_item_energy = null
                    } else {
                        _key_item_energy = _stmt.getInt(_mapColumnIndexOfWpwEnergy)
                    }
                    val _key_item_digestion: Int?
                    if (_stmt.isNull(_mapColumnIndexOfWpwDigestion)) {
                        _key_item_digestion = null
                    } else {
                        _key_item_digestion = _stmt.getInt(_mapColumnIndexOfWpwDigestion)
                    }
                    val _key_item_sleepQuality: Int?
                    if (_stmt.isNull(_mapColumnIndexOfWpwSleepQuality)) {
                        _key_item_sleepQuality = null
                    } else {
                        _key_item_sleepQuality = _stmt.getInt(_mapColumnIndexOfWpwSleepQuality)
                    }
                    val _key_item_libido: Int?
                    if (_stmt.isNull(_mapColumnIndexOfWpwLibido)) {
                        _key_item_libido = null
                    } else {
                        _key_item_libido = _stmt.getInt(_mapColumnIndexOfWpwLibido)
                    }
                    val _key_item_mood: Int?
                    if (_stmt.isNull(_mapColumnIndexOfWpwMood)) {
                        _key_item_mood = null
                    } else {
                        _key_item_mood = _stmt.getInt(_mapColumnIndexOfWpwMood)
                    }
                    // The key is rebuilt for every row, so rows of one week land in one entry only
                    // when WeeklyProgressWeekItem equality compares field values. Under identity
                    // equality each row would open a separate key. For example, with value
                    // equality, week 4 appearing on two rows yields one key with a two-day list.
                    val _key: WeeklyProgressWeekItem = WeeklyProgressWeekItem(_key_item_week, _key_item_startDate,
                            _key_item_endDate, _key_item_adherence, _key_item_averageWeight, _key_item_checkInDate,
                            _key_item_updatedAt, _key_item_waist,_key_item_satiety,_key_item_energy,
                            _key_item_digestion,_key_item_sleepQuality,_key_item_libido,_key_item_mood)

                    // Get-or-create: the first row for a week creates its list, and later rows
                    // with an equal key reuse that list.
                    var _values: MutableList<WeeklyProgressDayItem>?
                    if (_result.containsKey(_key)) {
                        _values = _result.get(_key)
                    } else {
                        _values = ArrayList()
                        _result.put(_key, _values)
                    }

                    // The day is skipped only when every day column is NULL, which leaves that
                    // week with an empty list. A row with at least one non-NULL day column is
                    // converted, and a NULL wpd_date then still throws below.
                    if (!(_stmt.isNull(_mapColumnIndexOfWpdDate) && _stmt.isNull(_mapColumnIndexOfWpdWeek)
                            && _stmt.isNull(_mapColumnIndexOfWpdUpdatedAt)
                            && _stmt.isNull(_mapColumnIndexOfWpdWeight)
                            && _stmt.isNull(_mapColumnIndexOfWpdNutritionPlanFollowed)
                            && _stmt.isNull(_mapColumnIndexOfWpdAdequateSleep)
                            && _stmt.isNull(_mapColumnIndexOfWpdTrainingCompleted)
                            && _stmt.isNull(_mapColumnIndexOfWpdCardioCompleted)
                            && _stmt.isNull(_mapColumnIndexOfWpdAdequateWaterIntake)
                            && _stmt.isNull(_mapColumnIndexOfWpdStepTargetCompleted))) {
                        val _item_1: WeeklyProgressDayItem
                        val _tmpKey: LocalDate?
                        val _tmp_7: String?
                        if (_stmt.isNull(_mapColumnIndexOfWpdDate)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getString(_mapColumnIndexOfWpdDate)
                        }
                        // The day's date is required: the !! throws NullPointerException if
                        // wpd_date is NULL.
                        _tmpKey = storage.dateTimeConverter.stringToLocalDate(_tmp_7!!)
                        val _tmpWeek: Int
                        // wpd_week is read without a NULL check. Under the join condition used by
                        // observeAllWeeks it equals the row's wpw_week.
                        _tmpWeek = _stmt.getInt(_mapColumnIndexOfWpdWeek)
                        val _tmpUpdatedAt: ZonedDateTime?
                        val _tmp_8: String?
                        if (_stmt.isNull(_mapColumnIndexOfWpdUpdatedAt)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = _stmt.getString(_mapColumnIndexOfWpdUpdatedAt)
                        }
                        // The day timestamp may reach the converter as null, just as the week's
                        // updatedAt can.
                        _tmpUpdatedAt = storage.dateTimeConverter.stringToZonedDateTime(_tmp_8)
                        val _tmpWeight: Float?
                        if (_stmt.isNull(_mapColumnIndexOfWpdWeight)) {
                            _tmpWeight = null
                        } else {
                            _tmpWeight = _stmt.getFloat(_mapColumnIndexOfWpdWeight)
                        }
                        // Boolean flags are stored as integers: NULL becomes null, 0 becomes false
                        // and any other value becomes true, so a stored 2 or -1 also reads as
                        // true.
                        val _tmpNutritionPlanFollowed: Boolean?
                        val _tmp_9: Int?
                        if (_stmt.isNull(_mapColumnIndexOfWpdNutritionPlanFollowed)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = _stmt.getInt(_mapColumnIndexOfWpdNutritionPlanFollowed)
                        }
                        val _tmp_10: Int?
                        _tmp_10 = _tmp_9
                        if (_tmp_10 == null) {
                            _tmpNutritionPlanFollowed = null
                        } else {
                            _tmpNutritionPlanFollowed = _tmp_10 != 0
                        }
                        // The remaining five flags use the same mapping of NULL to null, zero to
                        // false and non-zero to true.
                        val _tmpAdequateSleep: Boolean?
                        val _tmp_11: Int?
                        if (_stmt.isNull(_mapColumnIndexOfWpdAdequateSleep)) {
                            _tmp_11 = null
                        } else {
                            _tmp_11 = _stmt.getInt(_mapColumnIndexOfWpdAdequateSleep)
                        }
                        val _tmp_12: Int?
                        _tmp_12 = _tmp_11
                        if (_tmp_12 == null) {
                            _tmpAdequateSleep = null
                        } else {
                            _tmpAdequateSleep = _tmp_12 != 0
                        }
                        val _tmpTrainingCompleted: Boolean?
                        val _tmp_13: Int?
                        if (_stmt.isNull(_mapColumnIndexOfWpdTrainingCompleted)) {
                            _tmp_13 = null
                        } else {
                            _tmp_13 = _stmt.getInt(_mapColumnIndexOfWpdTrainingCompleted)
                        }
                        val _tmp_14: Int?
                        _tmp_14 = _tmp_13
                        if (_tmp_14 == null) {
                            _tmpTrainingCompleted = null
                        } else {
                            _tmpTrainingCompleted = _tmp_14 != 0
                        }
                        val _tmpCardioCompleted: Boolean?
                        val _tmp_15: Int?
                        if (_stmt.isNull(_mapColumnIndexOfWpdCardioCompleted)) {
                            _tmp_15 = null
                        } else {
                            _tmp_15 = _stmt.getInt(_mapColumnIndexOfWpdCardioCompleted)
                        }
                        val _tmp_16: Int?
                        _tmp_16 = _tmp_15
                        if (_tmp_16 == null) {
                            _tmpCardioCompleted = null
                        } else {
                            _tmpCardioCompleted = _tmp_16 != 0
                        }
                        val _tmpAdequateWaterIntake: Boolean?
                        val _tmp_17: Int?
                        if (_stmt.isNull(_mapColumnIndexOfWpdAdequateWaterIntake)) {
                            _tmp_17 = null
                        } else {
                            _tmp_17 = _stmt.getInt(_mapColumnIndexOfWpdAdequateWaterIntake)
                        }
                        val _tmp_18: Int?
                        _tmp_18 = _tmp_17
                        if (_tmp_18 == null) {
                            _tmpAdequateWaterIntake = null
                        } else {
                            _tmpAdequateWaterIntake = _tmp_18 != 0
                        }
                        val _tmpStepTargetCompleted: Boolean?
                        val _tmp_19: Int?
                        if (_stmt.isNull(_mapColumnIndexOfWpdStepTargetCompleted)) {
                            _tmp_19 = null
                        } else {
                            _tmp_19 = _stmt.getInt(_mapColumnIndexOfWpdStepTargetCompleted)
                        }
                        val _tmp_20: Int?
                        _tmp_20 = _tmp_19
                        if (_tmp_20 == null) {
                            _tmpStepTargetCompleted = null
                        } else {
                            _tmpStepTargetCompleted = _tmp_20 != 0
                        }
                        // The constructor call is positional, so the argument order must match the
                        // parameters of WeeklyProgressDayItem.
                        _item_1 = WeeklyProgressDayItem(_tmpKey, _tmpWeek, _tmpUpdatedAt, _tmpWeight,
                            _tmpNutritionPlanFollowed, _tmpAdequateSleep, _tmpTrainingCompleted,
                            _tmpCardioCompleted, _tmpAdequateWaterIntake, _tmpStepTargetCompleted)

                        // _values cannot be null here, because the branch above either fetched the
                        // existing list or stored a new one under this key.
                        _values!!.add(_item_1)
                    }
                }
                // The transaction is marked successful only after every row is mapped. An
                // exception earlier skips this line, and endTransaction then rolls back, which for
                // this read-only work simply ends the transaction.
                storage.database.setTransactionSuccessful()
                return _result
            } finally {
                // This inner finally runs before the outer one, so the cursor is closed before the
                // transaction ends.
                _stmt.close()
            }
        } finally {
            // Always pairs with the beginTransaction at the top, whether the body returned or
            // threw.
            storage.database.endTransaction()
        }
    }

    /**
     * The query outlives individual calls because the LiveData calls this callable repeatedly. It
     * goes back to Room's pool only when the callable is garbage collected, which the runtime does
     * at no set time.
     */
    protected fun finalize() {
        query.release()
    }
}
