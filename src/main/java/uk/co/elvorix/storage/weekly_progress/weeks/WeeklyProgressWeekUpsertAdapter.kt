/*
 * Binds a WeeklyProgressWeekItem to an INSERT OR REPLACE into weekly_progress_week, and the
 * storage's insertAll runs it for each item in a batch. Each of the fourteen fields fills one
 * placeholder in column order. Dates are turned into text through the storage's converter, and
 * optional numbers become SQL NULL when absent.
 */
package uk.co.elvorix.storage.weekly_progress.weeks

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import uk.co.elvorix.database.AppDatabase_Impl
import uk.co.elvorix.model.WeeklyProgressWeekItem

class WeeklyProgressWeekUpsertAdapter(
    private val storage: WeeklyProgressWeekDbStorage_Impl,
    database: AppDatabase_Impl
) : EntityInsertionAdapter<WeeklyProgressWeekItem>(database) {

    /**
     * OR REPLACE first deletes any existing row that would violate a uniqueness constraint with
     * the new one, then inserts. Reinserting a conflicting week therefore overwrites all of its
     * columns.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `weekly_progress_week` (`wpw_week`,`wpw_start_date`,`wpw_end_date`,`wpw_adherence`,`wpw_avg_weight`,`wpw_date`,`wpw_updated_at`,`wpw_waist`,`wpw_satiety`,`wpw_energy`,`wpw_digestion`,`wpw_sleep_quality`,`wpw_libido`,`wpw_mood`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: WeeklyProgressWeekItem) {
        statement.bindLong(1, entity.week.toLong())

        // Slot 1 holds the week, so the counter starts at 1 and is pre-incremented. The last
        // field, mood, lands on 14, which matches the fourteen placeholders.
        var argIndex = 1
        storage.dateTimeConverter.localDateToString(entity.startDate).let {
            argIndex++
            statement.bindString(argIndex, it)
        }

        storage.dateTimeConverter.localDateToString(entity.endDate).let {
            argIndex++
            statement.bindString(argIndex, it)
        }

        // Adherence is required and is bound as a double; the Float-to-double widening keeps float
        // precision rather than the decimal value.
        argIndex++
        statement.bindDouble(argIndex, entity.adherence.toDouble())

        // Both branches increment argIndex, so a null average weight still occupies slot 5 and the
        // later fields keep their positions.
        if (entity.averageWeight == null) {
            argIndex++
            statement.bindNull(argIndex)
        } else {
            argIndex++
            statement.bindDouble(argIndex, entity.averageWeight!!.toDouble())
        }

        storage.dateTimeConverter.localDateToString(entity.checkInDate).let {
            argIndex++
            statement.bindString(argIndex, it)
        }

        // A null timestamp string becomes SQL NULL, whereas the dates above go straight to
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

        // mood fills the last slot. Adding a column requires a new placeholder in createQuery and
        // a binding here at the same position.
        if (entity.mood == null) {
            argIndex++
            statement.bindNull(argIndex)
        } else {
            argIndex++
            statement.bindLong(argIndex, entity.mood!!.toLong())
        }
    }
}
