/*
 * Wraps a reusable Room statement that removes every row from the weekly_progress_week table in a
 * single execution.
 */
package uk.co.elvorix.storage.weekly_progress.weeks

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteAllWeeksStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = "DELETE FROM weekly_progress_week"

}
