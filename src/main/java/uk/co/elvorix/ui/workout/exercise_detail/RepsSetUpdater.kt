/*
 * Sets the reps on a copy of one set record and upserts it into the exercise records sorted by
 * position. It then notifies the workout view model and marks the workout STARTED.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import okhttp3.internal.toImmutableList
import uk.co.elvorix.model.TrainingLogSetRecord
import uk.co.elvorix.model.WorkoutStatus

class RepsSetUpdater(private val fragment: ExerciseDetailFragment) : (TrainingLogSetRecord, Int?) -> Unit {
    override fun invoke(p1: TrainingLogSetRecord, p2: Int?) {
        val exerciseDetailViewModel = fragment.exerciseDetailViewModel
        val workoutViewModel = fragment.getWorkoutViewModel()
        val records = exerciseDetailViewModel._records.value.toMutableList()
        // A match needs both position and setId; with no match, the copy is appended instead.
        val existingIndex = records.indexOfFirst { it.position == p1.position && it.setId == p1.setId }
        val updatedRecord = p1.deepCopy(reps = p2)
        if (existingIndex >= 0) records[existingIndex] = updatedRecord else records.add(updatedRecord)
        // Sorting puts an appended record in place, so positions 1, 3 plus 2 become 1, 2, 3.
        exerciseDetailViewModel._records.value = records.sortedBy { it.position }.toImmutableList()
        workoutViewModel.onRecordUpdated(updatedRecord)
        workoutViewModel.onSetUpdated(exerciseDetailViewModel._set.value)
        exerciseDetailViewModel.workoutStatus.value = Pair(WorkoutStatus.STARTED, false)
    }
}
