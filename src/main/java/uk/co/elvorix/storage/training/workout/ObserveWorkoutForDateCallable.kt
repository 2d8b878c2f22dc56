/*
 * Maps the single row of a prepared workout-and-log query into a TrainingWorkout, or null when the
 * query returns nothing. Unlike the one-shot query callables, it releases its query only in
 * finalize and leaves it bound after call. That way the same callable can run again each time its
 * result must be recomputed. Only the tw_ columns are read; any joined log columns in the row are
 * ignored.
 */
package uk.co.elvorix.storage.training.workout

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import uk.co.elvorix.model.TrainingWorkout
import java.util.concurrent.Callable

internal class ObserveWorkoutForDateCallable(
  private val storage: TrainingWorkoutDbStorage_Impl,
  private val query: RoomSQLiteQuery,
) : Callable<TrainingWorkout?> {
  /**
   * Ties the pooled query's release to garbage collection of this callable, since call may run
   * many times.
   */
  fun finalize() {
    query.release()
  }

  @Throws(Exception::class)
  public override fun call(): TrainingWorkout? {
    val _cursor: Cursor = androidx.room.util.query(storage.database, query, false)
    try {
      val _columnIndexOfTwId: Int = getColumnIndexOrThrow(_cursor, "tw_id")
      val _columnIndexOfTwName: Int = getColumnIndexOrThrow(_cursor, "tw_name")
      val _columnIndexOfTwTpId: Int = getColumnIndexOrThrow(_cursor, "tw_tp_id")
      val _columnIndexOfTwPosition: Int = getColumnIndexOrThrow(_cursor, "tw_position")
      val _columnIndexOfTwCreatedAt: Int = getColumnIndexOrThrow(_cursor, "tw_created_at")
      val _columnIndexOfTwUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "tw_updated_at")
      val _columnIndexOfTwIsSelected: Int = getColumnIndexOrThrow(_cursor, "tw_is_selected")
      val _result: TrainingWorkout?
      if (_cursor.moveToFirst()) {
        val _tmpTwId: Int
        _tmpTwId = _cursor.getInt(_columnIndexOfTwId)
        val _tmpTwName: String?
        if (_cursor.isNull(_columnIndexOfTwName)) {
          _tmpTwName = null
        } else {
          _tmpTwName = _cursor.getString(_columnIndexOfTwName)
        }
        val _tmpTwTpId: Int
        _tmpTwTpId = _cursor.getInt(_columnIndexOfTwTpId)
        val _tmpTwPosition: Int
        _tmpTwPosition = _cursor.getInt(_columnIndexOfTwPosition)
        val _tmpCreatedAt: String?
        if (_cursor.isNull(_columnIndexOfTwCreatedAt)) {
          _tmpCreatedAt = null
        } else {
          _tmpCreatedAt = _cursor.getString(_columnIndexOfTwCreatedAt)
        }
        // The !! in the constructor below throws NullPointerException when a timestamp column is
        // NULL or converts to null.
        val _tmpTwCreatedAt = storage.converter.stringToZonedDateTime(_tmpCreatedAt)
        val _tmpUpdatedAt: String?
        if (_cursor.isNull(_columnIndexOfTwUpdatedAt)) {
          _tmpUpdatedAt = null
        } else {
          _tmpUpdatedAt = _cursor.getString(_columnIndexOfTwUpdatedAt)
        }
        val _tmpTwUpdatedAt = storage.converter.stringToZonedDateTime(_tmpUpdatedAt)
        val _tmpTwIsSelected: Boolean
        val _tmpTwIsSelectedValue: Int
        _tmpTwIsSelectedValue = _cursor.getInt(_columnIndexOfTwIsSelected)
        _tmpTwIsSelected = _tmpTwIsSelectedValue != 0
        _result = TrainingWorkout(_tmpTwId,_tmpTwName,_tmpTwTpId,_tmpTwPosition,_tmpTwCreatedAt!!,_tmpTwUpdatedAt!!,_tmpTwIsSelected)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Only the cursor is closed here; the query stays bound for the next run.
      _cursor.close()
    }
  }
}
