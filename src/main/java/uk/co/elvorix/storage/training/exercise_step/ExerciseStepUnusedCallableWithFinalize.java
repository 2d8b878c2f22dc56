/*
 * Callable whose call() and finalize() each throw a NullPointerException through throw null, so
 * call() never returns a value.
 */
package uk.co.elvorix.storage.training.exercise_step;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

class ExerciseStepUnusedCallableWithFinalize implements Callable<Unit> {
    @Override
    @NonNull public Unit call() {
        throw null;
    }

    @Override
    public void finalize() {
        throw null;
    }
}
