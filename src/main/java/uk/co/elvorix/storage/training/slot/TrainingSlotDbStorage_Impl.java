/*
 * Implements TrainingSlotDbStorage over the app's Room database, using the numbered companion
 * classes for each statement and query. insert() is blocking and runs the shared insertion adapter
 * inside a transaction; deleteAll(), deleteSlotsNotIn() and getSlotWithExercise() hand their
 * callables to CoroutinesRoom as suspending calls; the two observe methods bind a pooled query and
 * give it to the invalidation tracker, whose callable keeps it until finalize(). The database, the
 * insert adapter and the pooled delete-all statement are shared by every call on one instance.
 */
package uk.co.elvorix.storage.training.slot;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingSlot;

public final class TrainingSlotDbStorage_Impl implements TrainingSlotDbStorage {
    public final AppDatabase_Impl database;

    public final LocalDateTimeConverter converter = LocalDateTimeConverter.INSTANCE;

    public final EntityInsertionAdapter<TrainingSlot> __insertAdapterOfTrainingSlot;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TrainingSlotDbStorage_Impl(AppDatabase_Impl database) {
        this.database = database;
        // Made once per storage so its prepared INSERT OR REPLACE is reused for every insert().
        this.__insertAdapterOfTrainingSlot = new TrainingSlotDbStorage_Impl$1(this, database);
        new TrainingSlotDbStorage_Impl$2(database);
        new TrainingSlotDbStorage_Impl$3(this, database);
        new TrainingSlotDbStorage_Impl$4(database);
        // Pooled DELETE FROM training_slot, acquired and released by TrainingSlotDbStorage_Impl$7
        // on each deleteAll().
        this.__preparedStmtOfDeleteAll = new TrainingSlotDbStorage_Impl$5(database);
    }

    /**
     * setTransactionSuccessful() is reached only if insertAndReturnId(item) returns, so an exception from the insert skips it, while endTransaction()
     * in the finally runs on every path. The argument must be a TrainingSlot, or the cast throws
     * before any database call.
     */
    @Override
    public final long insert(final TrainingSlot o) {
        final TrainingSlot item = (TrainingSlot) o;
        // Room's check that no suspending transaction is in progress runs before this blocking
        // call opens its own.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = __insertAdapterOfTrainingSlot.insertAndReturnId(item);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Object deleteAll(final Continuation continuation) {
        // true requests Room's transaction dispatcher; the callable itself begins and ends the
        // transaction.
        return CoroutinesRoom.execute(database, true, new TrainingSlotDbStorage_Impl$7(this), continuation);
    }

    @Override
    public final Object deleteSlotsNotIn(final ArrayList keepIds, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new TrainingSlotDbStorage_Impl$14(this, keepIds), continuation);
    }

    @Override
    public final LiveData observeSlotsByWorkout(final int workoutId) {
        final String _sql = "SELECT * FROM training_slot JOIN exercise_item ON ts_ei_id = ei_id WHERE ts_tw_id = ? ORDER BY ts_position ASC";
        // acquire() takes a pooled query with one argument slot; SQLite arguments count from 1, so
        // the workout id goes at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, workoutId);
        // Listing both joined tables makes a change to either rerun the query; false means the
        // read is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"training_slot","exercise_item"}, false, new TrainingSlotDbStorage_Impl$9(this, _statement));
    }

    @Override
    public final Object getSlotWithExercise(final int slotId, final Continuation continuation) {
        final String _sql = "SELECT * FROM training_slot JOIN exercise_item ON ei_id = ts_ei_id WHERE ts_id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, slotId);
        // Passed along with the callable so cancelling the coroutine can cancel the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new TrainingSlotDbStorage_Impl$13(this, _statement), continuation);
    }

    @Override
    public final LiveData observeSlotExercises(final int workoutId) {
        final String _sql = "SELECT * FROM training_slot JOIN exercise_item ON ts_ei_id = ei_id JOIN exercise_step ON es_ei_id = ts_ei_id WHERE ts_id = ? ORDER BY ts_position ASC, es_position ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, workoutId);
        // All three joined tables are watched, so edits to exercise steps also refresh observers.
        return database.getInvalidationTracker().createLiveData(new String[]{"training_slot","exercise_item","exercise_step"}, false, new TrainingSlotDbStorage_Impl$11(this, _statement));
    }
}
