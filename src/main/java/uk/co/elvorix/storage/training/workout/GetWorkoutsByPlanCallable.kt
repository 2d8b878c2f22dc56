/*
 * Runs a prepared workout query and turns every result row, in cursor order, into a
 * TrainingWorkout in a list. Each row is mapped column by column: nullable text is checked with
 * isNull, timestamps go through the storage converter and the integer flag becomes a Boolean. The
 * cursor is closed and the query released back to Room's pool in a finally block, so the query
 * cannot be reused after one call.
 */
package uk.co.elvorix.storage.training.workout

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import uk.co.elvorix.model.TrainingWorkout
import java.util.concurrent.Callable

internal class GetWorkoutsByPlanCallable(
  private val storage: TrainingWorkoutDbStorage_Impl,
  private val query: RoomSQLiteQuery,
) : Callable<List<TrainingWorkout>> {
  @Throws(Exception::class)
  public override fun call(): List<TrainingWorkout> {
    val _cursor: Cursor = androidx.room.util.query(storage.database, query, false)
    try {
      val _columnIndexOfTwId: Int = getColumnIndexOrThrow(_cursor, "tw_id")
      val _columnIndexOfTwName: Int = getColumnIndexOrThrow(_cursor, "tw_name")
      val _columnIndexOfTwTpId: Int = getColumnIndexOrThrow(_cursor, "tw_tp_id")
      val _columnIndexOfTwPosition: Int = getColumnIndexOrThrow(_cursor, "tw_position")
      val _columnIndexOfTwCreatedAt: Int = getColumnIndexOrThrow(_cursor, "tw_created_at")
      val _columnIndexOfTwUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "tw_updated_at")
      val _columnIndexOfTwIsSelected: Int = getColumnIndexOrThrow(_cursor, "tw_is_selected")
      // The list is sized from the row count up front. An empty result returns an empty list,
      // never null.
      val _result: MutableList<TrainingWorkout> = ArrayList<TrainingWorkout>(_cursor.getCount())
      // moveToNext starts before the first row, so every row, including the first, is visited
      // once.
      while (_cursor.moveToNext()) {
        val _item: TrainingWorkout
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
        // A NULL stored timestamp, or one the converter maps to null, makes the !! below throw
        // NullPointerException and aborts the whole list.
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
        // Nonzero means selected: 1 gives true, 0 gives false.
        _tmpTwIsSelected = _tmpTwIsSelectedValue != 0
        _item = TrainingWorkout(_tmpTwId,_tmpTwName,_tmpTwTpId,_tmpTwPosition,_tmpTwCreatedAt!!,_tmpTwUpdatedAt!!,_tmpTwIsSelected)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      query.release()
    }
  }
}
