/*
 * Empties the training_workout table by running the storage's shared delete-all statement inside a
 * transaction, then hands the statement back for reuse.
 */
package uk.co.elvorix.storage.training.workout

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class DeleteAllWorkoutsCallable(private val storage: TrainingWorkoutDbStorage_Impl) : Callable<Unit> {
  @Throws(Exception::class)
  public override fun call(): Unit {
    val _stmt: SharedSQLiteStatement = storage.deleteAllStatement
    val _db: RoomDatabase = storage.database
    // The statement is acquired before the try, so the outer finally only releases a statement
    // that was actually obtained.
    val _stmtRelease: SupportSQLiteStatement = _stmt.acquire()
    try {
      _db.beginTransaction()
      try {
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
