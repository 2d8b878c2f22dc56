/*
 * Binds only a workout's tw_id to a delete-by-id statement, so the row removed is chosen by id
 * alone and every other field of the entity is ignored.
 */
package uk.co.elvorix.storage.training.workout

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import uk.co.elvorix.model.TrainingWorkout

internal class TrainingWorkoutDeleteAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<TrainingWorkout>(database) {
  protected override fun createQuery(): String = "DELETE FROM `training_workout` WHERE `tw_id` = ?"

  protected override fun bind(statement: SupportSQLiteStatement, entity: TrainingWorkout) {
    statement.bindLong(1, entity.id.toLong())
  }
}
