/*
 * Implements ExerciseStepDbStorage over the app's Room database with one blocking insert and two
 * coroutine deletes. insert() runs the insertion adapter in a transaction on the calling thread.
 * deleteAll() and deleteExcept() each wrap a callable that CoroutinesRoom.execute runs as suspend
 * work for the given continuation. The delete-all callable reuses the shared prepared statement
 * that the constructor stores in __preparedStmtOfDeleteAll. The delete-except callable compiles a
 * new statement sized to its id list on every call.
 */
package uk.co.elvorix.storage.training.exercise_step;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.ExerciseStep;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseStepDbStorage_Impl implements ExerciseStepDbStorage {
    public final @NonNull AppDatabase_Impl __db;

    public final @NonNull EntityInsertionAdapter<ExerciseStep> __insertionAdapterOfExerciseStep;

    // Read by the insertion adapter to turn the created and updated dates into strings.
    public final @NonNull LocalDateTimeConverter __localDateTimeConverter = LocalDateTimeConverter.INSTANCE;

    public ExerciseStepDbStorage_Impl(@NonNull AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfExerciseStep = new ExerciseStepInsertionAdapter(this, __db);
        new ExerciseStepDeletionAdapter(__db);
        new ExerciseStepUpdateAdapter(this, __db);
        this.__preparedStmtOfDeleteAll = new ExerciseStepDeleteAllStatement(__db);
    }

    // Runs ExerciseStepDeleteNotInCallable through CoroutinesRoom.execute. It removes every row whose
    // es_id is not in data and writes no rows.
    @Override
    public Object deleteExcept(final ArrayList<Integer> data,
        final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new ExerciseStepDeleteNotInCallable(this, data), continuation);
    }

    // Shared by every ExerciseStepDeleteAllCallable. acquire() lends out the compiled DELETE FROM
    // exercise_step, and release() must follow so later calls can reuse it.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // Removes every exercise_step row. The returned Object is whatever CoroutinesRoom.execute
        // gives back for the continuation.
        return CoroutinesRoom.execute(__db, true, new ExerciseStepDeleteAllCallable(this), continuation);
    }

    @Override
    public long insert(final ExerciseStep data) {
        // Same try/finally shape as the other writes: endTransaction() always runs, and setTransactionSuccessful() only after insertAndReturnId(data)
        // returned. The long from insertAndReturnId is passed back unchanged.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfExerciseStep.insertAndReturnId(data);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
