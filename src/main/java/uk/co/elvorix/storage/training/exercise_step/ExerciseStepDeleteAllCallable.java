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
        // The outer finally hands _stmt back through c even if the inner steps throw. The inner
        // finally runs l on every path, and q is reached only when z completes.
        final SupportSQLiteStatement _stmt = storage.__preparedStmtOfDeleteAll.a();
        try {
            storage.__db.c();
            try {
                _stmt.z();
                storage.__db.q();
            } finally {
                storage.__db.l();
            }
        } finally {
            storage.__preparedStmtOfDeleteAll.c(_stmt);
        }
        return Unit.a;
    }
}
