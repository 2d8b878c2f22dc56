/*
 * Observes the given workout as stored for the given date. When there is no workout id, it instead
 * emits a single null, so both branches still return a flow.
 */
package uk.co.elvorix.ui.training

import androidx.lifecycle.asFlow
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import uk.co.elvorix.model.TrainingWorkout

internal fun TrainingViewModel.selectedTrainingWorkoutFlow(
    date: LocalDate,
    workoutId: Int?,
): Flow<TrainingWorkout?> =
    if (workoutId != null) {
        trainingWorkoutStorage
            .observeWorkoutForDate(
                workoutId,
                date,
            )
            .asFlow()
    } else {
        flowOf(null)
    }
