/*
 * Deletes each training_workout row whose tw_id is not in the given list, with one bound
 * placeholder per entry, inside a transaction.
 */
package uk.co.elvorix.storage.training.workout

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class DeleteWorkoutsNotInCallable(
  private val storage: TrainingWorkoutDbStorage_Impl,
  private val workoutIds: ArrayList<Int?>,
) : Callable<Unit> {
  @Throws(Exception::class)
  public override fun call() {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM training_workout WHERE tw_id NOT IN (")
    val _inputSize: Int = workoutIds.size
    // Three ids give NOT IN (?,?,?). An empty list gives NOT IN (), which SQLite accepts and which
    // then matches every row.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = storage.database.compileStatement(_sql)
    var _argIndex: Int = 1
    for (_item: Int? in workoutIds) {
      // If any null is bound, NOT IN is never true under SQL rules, so no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _item.toLong())
      }
      _argIndex++
    }
    val _db: RoomDatabase = storage.database
    _db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      _db.setTransactionSuccessful()
    } finally {
      _db.endTransaction()
    }
  }
}
