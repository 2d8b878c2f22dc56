/*
 * Runs the shared set-selected update for one workout id inside a transaction. The id is bound as
 * the statement's only parameter, and the statement is released in a finally block.
 */
package uk.co.elvorix.storage.training.workout

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class SetSelectedWorkoutCallable(
  private val storage: TrainingWorkoutDbStorage_Impl,
  private val `$workoutId`: Int,
) : Callable<Unit> {
  @Throws(Exception::class)
  public override fun call(): Unit {
    val _stmt: SharedSQLiteStatement = storage.setSelectedStatement
    val _db: RoomDatabase = storage.database
    val _stmtRelease: SupportSQLiteStatement = _stmt.acquire()
    var _argIndex: Int = 1
    _stmtRelease.bindLong(_argIndex, `$workoutId`.toLong())
    try {
      _db.beginTransaction()
      try {
        // Rewrites the flag on every row in training_workout, not just the chosen one, as the
        // statement's SQL shows.
        _stmtRelease.executeUpdateDelete()
        _db.setTransactionSuccessful()
      } finally {
        _db.endTransaction()
      }
    } finally {
      _stmt.release(_stmtRelease)
    }
  }
}
