/*
 * Supplies the fixed SQL that clears the whole exercise_step table. As a SharedSQLiteStatement,
 * one compiled copy is acquired and released by the delete-all callable instead of being
 * recompiled on each call.
 */
package uk.co.elvorix.storage.training.exercise_step;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ExerciseStepDeleteAllStatement extends SharedSQLiteStatement {
    public ExerciseStepDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public @NonNull String createQuery() {
        final @NonNull String _query = "DELETE FROM exercise_step";
        return _query;
    }
}
