/*
 * Supplies fixed SQL that deletes every training_workout row. SharedSQLiteStatement compiles it
 * once and shares it between callers.
 */
package uk.co.elvorix.storage.training.workout

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteAllWorkoutsStatement(database: RoomDatabase) : SharedSQLiteStatement(database)
    {
  protected override fun createQuery(): String = "DELETE FROM training_workout"
}
