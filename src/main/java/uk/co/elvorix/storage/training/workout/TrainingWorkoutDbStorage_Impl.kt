/*
 * Implements TrainingWorkoutDbStorage over the Room database, turning each call into SQL against
 * training_workout and, for observed queries, its log tables. One-shot work is wrapped in Callable
 * classes run through CoroutinesRoom. Observed queries become LiveData via the invalidation
 * tracker, which reruns the callable when a listed table changes. The callables read the database,
 * converter and shared statements back from this object, so init must set them before any call.
 */
package uk.co.elvorix.storage.training.workout

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import java.time.LocalDate
import uk.co.elvorix.database.AppDatabase_Impl
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.model.TrainingLogSet
import uk.co.elvorix.model.TrainingWorkout
import uk.co.elvorix.model.TrainingWorkoutWithLatestLog

class TrainingWorkoutDbStorage_Impl(
  val database: AppDatabase_Impl
) : TrainingWorkoutDbStorage {
  /**
   * Converts between date and time values and stored strings for every callable and adapter here.
   */
  val converter: LocalDateTimeConverter = LocalDateTimeConverter

  private val insertAdapter: EntityInsertionAdapter<TrainingWorkout>

  val setSelectedStatement: SharedSQLiteStatement

  val deleteAllStatement: SharedSQLiteStatement

  init {
    // Passes this so the adapter can reach the converter when binding timestamps.
    this.insertAdapter = TrainingWorkoutInsertAdapter(this, database)
    // The delete and update adapters are built but not kept.
    TrainingWorkoutDeleteAdapter(database)
    TrainingWorkoutUpdateAdapter(this, database)
    this.setSelectedStatement = SetSelectedWorkoutStatement(database)
    this.deleteAllStatement = DeleteAllWorkoutsStatement(database)
  }

  public override fun insert(workout: TrainingWorkout): Long {
    val _db: RoomDatabase = database
    // insert blocks the calling thread, so a call from inside a Room suspending transaction is
    // rejected here with an exception.
    _db.assertNotSuspendingTransaction()
    _db.beginTransaction()
    try {
      // The SQL is INSERT OR REPLACE, so an existing row with the same tw_id is replaced; the
      // returned value is the new row id.
      val _result: Long = insertAdapter.insertAndReturnId(workout)
      _db.setTransactionSuccessful()
      return _result
    } finally {
      _db.endTransaction()
    }
  }

  public override suspend fun getWorkoutsByPlan(planId: Int): List<TrainingWorkout> {
    val _sql: String = "SELECT * FROM training_workout WHERE tw_tp_id = ? ORDER BY tw_position ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, planId.toLong())
    // Lets cancellation of the calling coroutine cancel the running query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, GetWorkoutsByPlanCallable(this, _statement))
  }

  public override suspend fun getWorkoutById(workoutId: Int): TrainingWorkout? {
    val _sql: String = "SELECT * FROM training_workout WHERE tw_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, workoutId.toLong())
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, GetWorkoutByIdCallable(this, _statement))
  }

  /**
   * true makes CoroutinesRoom run the callable on the transaction executor; the callable then
   * opens its own transaction as well.
   */
  public override suspend fun setSelectedWorkout(workoutId: Int): Unit =
      CoroutinesRoom.execute(database, true, SetSelectedWorkoutCallable(this, workoutId))

  public override suspend fun deleteAll(): Unit =
      CoroutinesRoom.execute(database, true, DeleteAllWorkoutsCallable(this))

  public override fun observeWorkoutsByPlan(planId: Int): LiveData<List<TrainingWorkoutWithLatestLog>> {
    // The join keeps only logs whose tl_date equals that workout's latest tl_date, or none. GROUP
    // BY tw_id leaves one row per workout even if several logs share that date. For example, a
    // workout with an earlier and a later log yields only the later one.
    val _sql: String = "SELECT * FROM (SELECT * FROM training_workout LEFT JOIN training_log ON tl_tw_id = tw_id AND tl_date = (SELECT MAX(tl_date) FROM training_log WHERE tl_tw_id = tw_id) WHERE tw_tp_id = ? ORDER BY tw_position ASC, tl_date DESC) GROUP BY tw_id ORDER BY tw_position ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, planId.toLong())
    val _db: RoomDatabase = database
    // training_log_set is watched too because the callable also loads sets; true runs each
    // recompute inside a transaction.
    return _db.invalidationTracker.createLiveData(arrayOf("training_log_set","training_workout","training_log"), true, ObserveWorkoutsWithLatestLogCallable(this, _statement))
  }

  public override fun observeWorkoutForDate(
    planId: Int,
    date: LocalDate,
  ): LiveData<TrainingWorkout?> {
    // Keeps the plan's workouts that were logged on the date or are flagged selected. Sorting
    // tw_is_selected ASC puts unselected rows first, so a workout logged that date wins over the
    // selected one, which is the fallback.
    val _sql: String = "SELECT * FROM training_workout LEFT JOIN training_log ON tl_tw_id = tw_id WHERE tw_tp_id = ? AND (tl_date = ? OR tw_is_selected = 1) ORDER BY tw_is_selected ASC, tl_date DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    _statement.bindLong(1, planId.toLong())
    _statement.bindString(2, converter.localDateToString(date))
    val _db: RoomDatabase = database
    return _db.invalidationTracker.createLiveData(arrayOf("training_workout","training_log"), false, ObserveWorkoutForDateCallable(this, _statement))
  }

  fun loadLogSets(`_map`: LongSparseArray<MutableList<TrainingLogSet>>) {
    // No keys means nothing to load, so no query is run.
    if (`_map`.size() == 0) {
      return
    }
    // Split into chunks of 999 keys to stay under SQLite's bind parameter limit.
    if (`_map`.size() > 999) {
      // The chunk map shares the same list objects as _map, so sets added per chunk land in the
      // caller's lists. For example, 2500 keys run as chunks of 999, 999 and 502.
      val _tmpInnerMap: LongSparseArray<MutableList<TrainingLogSet>> = LongSparseArray(999)
      var _tmpIndex: Int = 0
      for (index in  0 ..< _map.size()) {
        _tmpInnerMap.put(_map.keyAt(index), _map.valueAt(index))
        _tmpIndex++
        if (_tmpIndex == 999) {
          loadLogSets(_tmpInnerMap)
          _tmpInnerMap.clear()
          _tmpIndex = 0
        }
      }
      if (_tmpIndex > 0) {
        loadLogSets(_tmpInnerMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order here fixes positions 0 to 3, which are read below.
    _stringBuilder.append("SELECT `tls_id`,`tls_tl_id`,`tls_ei_id`,`tls_ts_id` FROM `training_log_set` WHERE `tls_tl_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    for (index in  0 ..< _map.size()) {
      val _item: Long = _map.keyAt(index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(database, _stmt, false)
    try {
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "tls_tl_id")
      // If the result lacks tls_tl_id, no row can be matched to a key, so the lists stay as they
      // are.
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfTlsId: Int = 0
      val _columnIndexOfTlsTlId: Int = 1
      val _columnIndexOfTlsEiId: Int = 2
      val _columnIndexOfTlsTsId: Int = 3
      while (_cursor.moveToNext()) {
        val _tmpKey: Long
        _tmpKey = _cursor.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<TrainingLogSet>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: TrainingLogSet
          val _tmpId: Int
          _tmpId = _cursor.getInt(_columnIndexOfTlsId)
          val _tmpTlId: Int
          _tmpTlId = _cursor.getInt(_columnIndexOfTlsTlId)
          val _tmpEiId: Int
          _tmpEiId = _cursor.getInt(_columnIndexOfTlsEiId)
          val _tmpTsId: Int
          _tmpTsId = _cursor.getInt(_columnIndexOfTlsTsId)
          _item_1 = TrainingLogSet(_tmpId,_tmpTlId,_tmpEiId,_tmpTsId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  public override suspend fun deleteWorkoutsNotIn(workoutIds: ArrayList<Int?>): Unit =
      CoroutinesRoom.execute(database, true, DeleteWorkoutsNotInCallable(this, workoutIds))
}
