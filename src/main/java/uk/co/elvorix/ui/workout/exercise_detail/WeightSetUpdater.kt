/*
 * Performs the same upsert as for reps, but for weight. The copy takes the new weight, replaces
 * its match by position and setId or is appended, and the sorted list is republished.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import okhttp3.internal.toImmutableList
import uk.co.elvorix.model.TrainingLogSetRecord
import uk.co.elvorix.model.WorkoutStatus

class WeightSetUpdater(private val fragment: ExerciseDetailFragment) : (TrainingLogSetRecord, Float?) -> Unit {
    override fun invoke(p1: TrainingLogSetRecord, p2: Float?) {
        val exerciseDetailViewModel = fragment.exerciseDetailViewModel
        val workoutViewModel = fragment.getWorkoutViewModel()
        val records = exerciseDetailViewModel._records.value.toMutableList()
        val existingIndex = records.indexOfFirst { it.position == p1.position && it.setId == p1.setId }
        val updatedRecord = p1.deepCopy(weight = p2)
        if (existingIndex >= 0) records[existingIndex] = updatedRecord else records.add(updatedRecord)
        exerciseDetailViewModel._records.value = records.sortedBy { it.position }.toImmutableList()
        workoutViewModel.onRecordUpdated(updatedRecord)
        // The set is pushed after the record, and then the status becomes STARTED with false as
        // its second value.
        workoutViewModel.onSetUpdated(exerciseDetailViewModel._set.value)
        exerciseDetailViewModel.workoutStatus.value = Pair(WorkoutStatus.STARTED, false)
    }
}
