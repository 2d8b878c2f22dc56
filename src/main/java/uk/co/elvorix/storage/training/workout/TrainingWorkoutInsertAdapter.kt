/*
 * Binds a TrainingWorkout to an INSERT OR REPLACE over all seven training_workout columns, in the
 * same order as the column list. The two timestamps go through the storage converter.
 */
package uk.co.elvorix.storage.training.workout

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import uk.co.elvorix.database.AppDatabase_Impl
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.model.TrainingWorkout

internal class TrainingWorkoutInsertAdapter(
  private val storage: TrainingWorkoutDbStorage_Impl,
  database: AppDatabase_Impl,
) : EntityInsertionAdapter<TrainingWorkout>(database) {
  /**
   * OR REPLACE means a conflicting existing row, such as one with the same tw_id, is removed
   * before the new one is written.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `training_workout` (`tw_id`,`tw_name`,`tw_tp_id`,`tw_position`,`tw_created_at`,`tw_updated_at`,`tw_is_selected`) VALUES (?,?,?,?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: TrainingWorkout) {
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
    // The converter's result may be null, which is stored as NULL. Rows read back by this
    // storage's queries then fail at their !! on that column.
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
    val _tmpTwIsSelected: Int = if (entity.isSelected) 1 else 0
    statement.bindLong(7, _tmpTwIsSelected.toLong())
  }
}
