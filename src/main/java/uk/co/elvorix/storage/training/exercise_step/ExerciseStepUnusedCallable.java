/*
 * Callable whose call() always throws a NullPointerException, because throw null raises one.
 */
package uk.co.elvorix.storage.training.exercise_step;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

class ExerciseStepUnusedCallable implements Callable<Unit> {
    @Override
    @NonNull public Unit call() {
        throw null;
    }
}
