/*
 * Reloads the log for one week either side of the chosen date, then picks a workout to select from
 * the current workout list.
 */
package uk.co.elvorix.ui.training

import java.time.LocalDate
import kotlinx.coroutines.flow.first
import uk.co.elvorix.ui.training.list.TrainingWorkoutListItem

internal suspend fun TrainingViewModel.onDateSelected(date: LocalDate) {
    val fetchTrainingLogResult =
        trainingLogManager.fetchTrainingLog(
            startDate = date.minusWeeks(1),
            endDate = date.plusWeeks(1),
        )

    // A failed fetch shows the dialog but does not stop the selection below.
    if (fetchTrainingLogResult.isError()) {
        showOfflineErrorDialog.emit(Unit)
    }

    // Returns without selecting anything when the list flow's first value is null.
    val currentTrainingWorkouts: List<TrainingWorkoutListItem> = trainingWorkoutListFlow.first() ?: return
    val today: LocalDate = LocalDate.now()
    // For today the already selected workout is kept, and for any other date the first workout not
    // yet completed is chosen. Either way the first workout is the fallback, and an empty list
    // selects nothing.
    val selectedWorkoutId: Int? =
        if (date.isEqual(today)) {
            currentTrainingWorkouts.firstOrNull { it.isSelected }
        } else {
            currentTrainingWorkouts.firstOrNull { !it.isCompleted }
        }?.workoutId ?: currentTrainingWorkouts.firstOrNull()?.workoutId

    if (selectedWorkoutId != null) {
        selectTrainingWorkout(selectedWorkoutId)
    }
}
