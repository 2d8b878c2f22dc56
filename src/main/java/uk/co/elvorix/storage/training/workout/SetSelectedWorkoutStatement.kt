/*
 * Shared SQL that sets tw_is_selected to 1 for the bound tw_id and 0 for every other row.
 */
package uk.co.elvorix.storage.training.workout

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class SetSelectedWorkoutStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
  protected override fun createQuery(): String = "UPDATE training_workout SET tw_is_selected = (tw_id = ?)"
}
