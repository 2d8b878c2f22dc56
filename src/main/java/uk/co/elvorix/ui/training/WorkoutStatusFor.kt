/*
 * Derives the workout status from the built exercise rows and the raw log records.
 */
package uk.co.elvorix.ui.training

import uk.co.elvorix.model.TrainingLogSetRecords
import uk.co.elvorix.model.WorkoutStatus
import uk.co.elvorix.ui.training.list.ExerciseListItem

internal fun workoutStatus(
    exerciseItems: List<ExerciseListItem>,
    logRecords: List<TrainingLogSetRecords>?,
): WorkoutStatus =
    when {
        // The checks run in order: no log means not started, all rows completed means completed,
        // and any row with a summary means started. Because all holds for no rows, an empty row
        // list with a non-empty log counts as completed.
        logRecords.isNullOrEmpty() -> WorkoutStatus.NOT_STARTED
        exerciseItems.all { it.isCompleted } -> WorkoutStatus.COMPLETED
        exerciseItems.any { it.recordedSets != null } -> WorkoutStatus.STARTED
        else -> WorkoutStatus.NOT_STARTED
    }
