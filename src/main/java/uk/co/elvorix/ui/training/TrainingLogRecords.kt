/*
 * Observes the logged sets of a workout on a date, or emits a single null when there is no
 * workout.
 */
package uk.co.elvorix.ui.training

import androidx.lifecycle.asFlow
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import uk.co.elvorix.model.TrainingLogSetRecords
import uk.co.elvorix.model.TrainingWorkout

internal fun TrainingViewModel.trainingLogRecords(
    date: LocalDate,
    workoutState: TrainingWorkout?,
): Flow<List<TrainingLogSetRecords>?> =
    when (workoutState) {
        // A null here makes workoutStatus report not started and leaves every exercise row without
        // a summary.
        null -> flowOf(null)
        else ->
            trainingLogSetStorage
                .observeSetsForDate(
                    workoutId = workoutState.id,
                    date = date,
                ).asFlow()
    }
