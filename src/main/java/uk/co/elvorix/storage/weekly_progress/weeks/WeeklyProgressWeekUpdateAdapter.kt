/*
 * Binds a WeeklyProgressWeekItem to an UPDATE that rewrites every column of the
 * weekly_progress_week row with the same week number. Fields fill placeholders 1 to 14 in the SET
 * clause, and the week is bound again to 15 in the WHERE clause. Nullable fields are bound as SQL
 * NULL, and dates are converted to text by the storage's converter.
 */
package uk.co.elvorix.storage.weekly_progress.weeks

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import uk.co.elvorix.database.AppDatabase_Impl
import uk.co.elvorix.model.WeeklyProgressWeekItem

class WeeklyProgressWeekUpdateAdapter(
    private val storage: WeeklyProgressWeekDbStorage_Impl,
    database: AppDatabase_Impl
) : EntityDeletionOrUpdateAdapter<WeeklyProgressWeekItem>(database) {

    /**
     * UPDATE OR REPLACE resolves a unique-constraint conflict by deleting the conflicting row.
     * Both wpw_week placeholders receive the same value, so this statement cannot move a row to a
     * new week number.
     */
    override fun createQuery(): String =
        "UPDATE OR REPLACE `weekly_progress_week` SET `wpw_week` = ?,`wpw_start_date` = ?,`wpw_end_date` = ?,`wpw_adherence` = ?,`wpw_avg_weight` = ?,`wpw_date` = ?,`wpw_updated_at` = ?,`wpw_waist` = ?,`wpw_satiety` = ?,`wpw_energy` = ?,`wpw_digestion` = ?,`wpw_sleep_quality` = ?,`wpw_libido` = ?,`wpw_mood` = ? WHERE `wpw_week` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: WeeklyProgressWeekItem) {
        statement.bindLong(1, entity.week.toLong())

        // argIndex starts at 1 because slot 1 is already bound, and each field increments it
        // before binding. So startDate goes to 2, endDate to 3, adherence to 4, averageWeight to
        // 5, checkInDate to 6, updatedAt to 7, waist to 8, satiety to 9, and so on up to mood at
        // 14.
        var argIndex = 1
        storage.dateTimeConverter.localDateToString(entity.startDate).let { value ->
            argIndex++
            statement.bindString(argIndex, value)
        }

        storage.dateTimeConverter.localDateToString(entity.endDate).let { value ->
            argIndex++
            statement.bindString(argIndex, value)
        }

        argIndex++
        statement.bindDouble(argIndex, entity.adherence.toDouble())

        // Every nullable field increments argIndex on both branches, so a NULL never shifts the
        // later placeholders.
        if (entity.averageWeight == null) {
            argIndex++
            statement.bindNull(argIndex)
        } else {
            argIndex++
            statement.bindDouble(argIndex, entity.averageWeight!!.toDouble())
        }

        storage.dateTimeConverter.localDateToString(entity.checkInDate).let { value ->
            argIndex++
            statement.bindString(argIndex, value)
        }

        // updatedAt's text may be null, and a null is bound as SQL NULL instead of being passed to
        // bindString.
        storage.dateTimeConverter.zonedDateTimeToString(entity.updatedAt).let {
            if (it == null) {
                argIndex++
                statement.bindNull(argIndex)
            } else {
                argIndex++
                statement.bindString(argIndex, it)
            }
        }

        if (entity.waist == null) {
            argIndex++
            statement.bindNull(argIndex)
        } else {
            argIndex++
            statement.bindDouble(argIndex, entity.waist!!.toDouble())
        }

        if (entity.satiety == null) {
            argIndex++
            statement.bindNull(argIndex)
        } else {
            argIndex++
            statement.bindLong(argIndex, entity.satiety!!.toLong())
        }

        if (entity.energy == null) {
            argIndex++
            statement.bindNull(argIndex)
        } else {
            argIndex++
            statement.bindLong(argIndex, entity.energy!!.toLong())
        }

        if (entity.digestion == null) {
            argIndex++
            statement.bindNull(argIndex)
        } else {
            argIndex++
            statement.bindLong(argIndex, entity.digestion!!.toLong())
        }

        if (entity.sleepQuality == null) {
            argIndex++
            statement.bindNull(argIndex)
        } else {
            argIndex++
            statement.bindLong(argIndex, entity.sleepQuality!!.toLong())
        }

        if (entity.libido == null) {
            argIndex++
            statement.bindNull(argIndex)
        } else {
            argIndex++
            statement.bindLong(argIndex, entity.libido!!.toLong())
        }

        if (entity.mood == null) {
            argIndex++
            statement.bindNull(argIndex)
        } else {
            argIndex++
            statement.bindLong(argIndex, entity.mood!!.toLong())
        }

        // Bound by absolute index rather than through argIndex. It must stay 15 as long as the SET
        // clause lists fourteen columns.
        statement.bindLong(15, entity.week.toLong())
    }
}
