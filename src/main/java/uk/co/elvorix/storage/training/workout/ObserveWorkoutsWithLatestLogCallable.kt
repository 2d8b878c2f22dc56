/*
 * Builds the list of a plan's workouts, each paired with its latest training log and that log's
 * sets, from one prepared joined query. The cursor is read twice inside one transaction. The first
 * pass collects each distinct tl_id as a key to an empty set list, and storage.loadLogSets then
 * fills those lists from training_log_set. The second pass maps each row into a workout, an
 * optional log and the matching filled list. The transaction makes the joined rows and the
 * separately loaded sets read the same database state. The query is released only in finalize
 * because call may run again.
 */
package uk.co.elvorix.storage.training.workout

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import uk.co.elvorix.model.TrainingLog
import uk.co.elvorix.model.TrainingLogSet
import uk.co.elvorix.model.TrainingLogWithSets
import uk.co.elvorix.model.TrainingWorkout
import uk.co.elvorix.model.TrainingWorkoutWithLatestLog
import java.util.concurrent.Callable

internal class ObserveWorkoutsWithLatestLogCallable(
  private val storage: TrainingWorkoutDbStorage_Impl,
  private val query: RoomSQLiteQuery,
) : Callable<List<TrainingWorkoutWithLatestLog>?> {
  fun finalize() {
    query.release()
  }

  @Throws(Exception::class)
  public override fun call(): List<TrainingWorkoutWithLatestLog>? {
    val __db: RoomDatabase = storage.database
    __db.beginTransaction()
    try {
      val _cursor: Cursor = androidx.room.util.query(__db, query, true)
      try {
        val _columnIndexOfTwId: Int = getColumnIndexOrThrow(_cursor, "tw_id")
        val _columnIndexOfTwName: Int = getColumnIndexOrThrow(_cursor, "tw_name")
        val _columnIndexOfTwTpId: Int = getColumnIndexOrThrow(_cursor, "tw_tp_id")
        val _columnIndexOfTwPosition: Int = getColumnIndexOrThrow(_cursor, "tw_position")
        val _columnIndexOfTwCreatedAt: Int = getColumnIndexOrThrow(_cursor, "tw_created_at")
        val _columnIndexOfTwUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "tw_updated_at")
        val _columnIndexOfTwIsSelected: Int = getColumnIndexOrThrow(_cursor, "tw_is_selected")
        val _columnIndexOfTlId: Int = getColumnIndexOrThrow(_cursor, "tl_id")
        val _columnIndexOfTlDate: Int = getColumnIndexOrThrow(_cursor, "tl_date")
        val _columnIndexOfTlTwId: Int = getColumnIndexOrThrow(_cursor, "tl_tw_id")
        // Keyed by tl_id. Each list starts empty and is filled in place by loadLogSets, so the
        // same list objects reach the results.
        val _collectionTrainingLog: LongSparseArray<MutableList<TrainingLogSet>> = LongSparseArray()
        while (_cursor.moveToNext()) {
          val _tmpKey: Long?
          if (_cursor.isNull(_columnIndexOfTlId)) {
            _tmpKey = null
          } else {
            _tmpKey = _cursor.getLong(_columnIndexOfTlId)
          }
          // Rows whose workout has no log carry a NULL tl_id and add no key. A tl_id seen on
          // several rows keeps its first list.
          if (_tmpKey != null) {
            if (!_collectionTrainingLog.containsKey(_tmpKey)) {
              _collectionTrainingLog.put(_tmpKey, mutableListOf())
            }
          }
        }
        // Rewinds to before the first row, so the second loop's moveToNext starts again at row
        // zero.
        _cursor.moveToPosition(-1)
        // Must run after the key pass and before mapping, since the second pass reads the lists it
        // fills.
        storage.loadLogSets(_collectionTrainingLog)
        val _result: MutableList<TrainingWorkoutWithLatestLog> =
            ArrayList<TrainingWorkoutWithLatestLog>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: TrainingWorkoutWithLatestLog
          val _tmpWorkout: TrainingWorkout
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
          _tmpWorkout = TrainingWorkout(_tmpTwId,_tmpTwName,_tmpTwTpId,_tmpTwPosition,_tmpTwCreatedAt!!,_tmpTwUpdatedAt!!,_tmpTwIsSelected)
          // All three log columns NULL means the LEFT JOIN found no log, so the workout is paired
          // with null.
          val _tmpLog: TrainingLogWithSets?
          if (_cursor.isNull(_columnIndexOfTlId) && _cursor.isNull(_columnIndexOfTlDate) &&
              _cursor.isNull(_columnIndexOfTlTwId)) {
            _tmpLog = null
          } else {
            // Reached when any log column is non-NULL. tl_date must then be non-NULL, or the !!
            // below throws NullPointerException.
            val _tmpTrainingLog: TrainingLog
            val _tmpTlId: Int
            _tmpTlId = _cursor.getInt(_columnIndexOfTlId)
            val _tmpDate: String?
            if (_cursor.isNull(_columnIndexOfTlDate)) {
              _tmpDate = null
            } else {
              _tmpDate = _cursor.getString(_columnIndexOfTlDate)
            }
            val _tmpTlDate = storage.converter.stringToLocalDate(_tmpDate!!)
            val _tmpTlTwId: Int
            _tmpTlTwId = _cursor.getInt(_columnIndexOfTlTwId)
            _tmpTrainingLog = TrainingLog(_tmpTlId,_tmpTlDate,_tmpTlTwId)
            val _tmpLogKey: Long?
            if (_cursor.isNull(_columnIndexOfTlId)) {
              _tmpLogKey = null
            } else {
              _tmpLogKey = _cursor.getLong(_columnIndexOfTlId)
            }
            val _tmpSetsCollection: MutableList<TrainingLogSet>
            if (_tmpLogKey != null) {
              // The first pass stored every non-null tl_id, so this lookup finds a list;
              // checkNotNull throws IllegalStateException otherwise.
              _tmpSetsCollection = checkNotNull(_collectionTrainingLog.get(_tmpLogKey))
            } else {
              // A log row without a tl_id gets a fresh empty list of sets.
              _tmpSetsCollection = mutableListOf()
            }
            _tmpLog = TrainingLogWithSets(_tmpTrainingLog,_tmpSetsCollection)
          }
          _item = TrainingWorkoutWithLatestLog(_tmpWorkout,_tmpLog)
          _result.add(_item)
        }
        // Marked successful only after every row is mapped. An exception before this point ends
        // the transaction without it.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
      }
    } finally {
      __db.endTransaction()
    }
  }
}
