/*
 * Binds a TrainingWorkout to an UPDATE OR REPLACE that rewrites all seven columns of the row whose
 * tw_id matches the entity's id. Parameters 1 to 7 follow the SET list, with timestamps converted
 * to strings by the storage converter. Parameter 8 fills the WHERE clause.
 */
package uk.co.elvorix.storage.training.workout

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import uk.co.elvorix.database.AppDatabase_Impl
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.model.TrainingWorkout

internal class TrainingWorkoutUpdateAdapter(
  private val storage: TrainingWorkoutDbStorage_Impl,
  database: AppDatabase_Impl,
) : EntityDeletionOrUpdateAdapter<TrainingWorkout>(database) {
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `training_workout` SET `tw_id` = ?,`tw_name` = ?,`tw_tp_id` = ?,`tw_position` = ?,`tw_created_at` = ?,`tw_updated_at` = ?,`tw_is_selected` = ? WHERE `tw_id` = ?"

  protected override fun bind(statement: SupportSQLiteStatement, entity: TrainingWorkout) {
    // tw_id is set to the same value it is matched on, so the row keeps its key.
    statement.bindLong(1, entity.id.toLong())
    val _tmpTwName: String? = entity.name
    if (_tmpTwName == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, _tmpTwName)
    }
    statement.bindLong(3, entity.planId.toLong())
    statement.bindLong(4, entity.position.toLong())
    val _converter: LocalDateTimeConverter = storage.converter
    val _tmpTwCreatedAt: String? = _converter.zonedDateTimeToString(entity.createdAt)
    if (_tmpTwCreatedAt == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, _tmpTwCreatedAt)
    }
    val _tmpTwUpdatedAt: String? = _converter.zonedDateTimeToString(entity.updatedAt)
    if (_tmpTwUpdatedAt == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, _tmpTwUpdatedAt)
    }
    // Stored as 1 or 0, which the read side turns back into true for any nonzero value.
    val _tmpTwIsSelected: Int = if (entity.isSelected) 1 else 0
    statement.bindLong(7, _tmpTwIsSelected.toLong())
    statement.bindLong(8, entity.id.toLong())
  }
}
