/*
 * Writes the string into the workout view model's pendingExercises at the given integer key.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import uk.co.elvorix.ui.workout.WorkoutViewModel

class PendingExerciseHandler(private val viewModel: WorkoutViewModel) : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        viewModel.pendingExercises[p1] = p2
        return
    }
}
