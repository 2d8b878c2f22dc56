/*
 * Binds the week number of a WeeklyProgressWeekItem to delete the single weekly_progress_week row
 * with that week. No other field of the item affects which row is removed.
 */
package uk.co.elvorix.storage.weekly_progress.weeks

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import uk.co.elvorix.model.WeeklyProgressWeekItem

internal class WeeklyProgressWeekDeleteAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<WeeklyProgressWeekItem>(database){

    override fun createQuery(): String = "DELETE FROM `weekly_progress_week` WHERE `wpw_week` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: WeeklyProgressWeekItem) {
        statement.bindLong(1, entity.week.toLong())
    }
}
