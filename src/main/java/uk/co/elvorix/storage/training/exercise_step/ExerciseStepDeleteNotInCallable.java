package uk.co.elvorix.storage.training.exercise_step;

import androidx.annotation.NonNull;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes every exercise_step row whose es_id is not among data. data is read when call runs, so
 * it must not change meanwhile.
 */
class ExerciseStepDeleteNotInCallable implements Callable<Unit> {
    public final ExerciseStepDbStorage_Impl storage;

    public final ArrayList<Integer> data;

    public ExerciseStepDeleteNotInCallable(final ExerciseStepDbStorage_Impl storage,
        final ArrayList<Integer> data) {
        this.storage = storage;
        this.data = data;
    }

    @Override
    @NonNull public Unit call() {
        StringBuilder stringBuilder = new StringBuilder("DELETE FROM exercise_step WHERE es_id NOT IN (");
        // The loop binds exactly data.size() values from index 1, so the text added by
        // StringUtil.appendPlaceholders must hold that many placeholders. With data [4, 9], 4 goes to index 1 and 9
        // to index 2.
        final int _inputSize = data.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = storage.__db.compileStatement(stringBuilder.toString());
        int _argIndex = 1;
        for (Integer entry:data) {
            // A null entry takes the bindNull path, because unboxing it would throw.
            if (entry == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, entry.intValue());
            }
            _argIndex ++;
        }
        // Every value is bound before beginTransaction(), so a failure while binding never reaches this try
        // block.
        storage.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            storage.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            storage.__db.endTransaction();
        }
    }
}
