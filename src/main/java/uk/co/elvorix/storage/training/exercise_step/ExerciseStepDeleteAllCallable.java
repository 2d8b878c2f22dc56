package uk.co.elvorix.storage.training.exercise_step;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class ExerciseStepDeleteAllCallable implements Callable<Unit> {
    public final ExerciseStepDbStorage_Impl storage;

    public ExerciseStepDeleteAllCallable(final ExerciseStepDbStorage_Impl storage) {
        this.storage = storage;
    }

    @Override
    @NonNull public Unit call() {
        // The outer finally hands _stmt back through release even if the inner steps throw. The inner
        // finally runs endTransaction on every path, and setTransactionSuccessful is reached only when executeUpdateDelete completes.
        final SupportSQLiteStatement _stmt = storage.__preparedStmtOfDeleteAll.acquire();
        try {
            storage.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                storage.__db.setTransactionSuccessful();
            } finally {
                storage.__db.endTransaction();
            }
        } finally {
            storage.__preparedStmtOfDeleteAll.release(_stmt);
        }
        return Unit.INSTANCE;
    }
}
