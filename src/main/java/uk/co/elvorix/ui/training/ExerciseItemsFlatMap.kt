/*
 * Feeds a collector with the slot-to-exercise map of the given workout, observed from slot storage
 * as a flow. The call suspends while that flow keeps emitting.
 */
package uk.co.elvorix.ui.training

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import uk.co.elvorix.model.ExerciseItem
import uk.co.elvorix.model.TrainingSlot
import uk.co.elvorix.model.TrainingWorkout

internal suspend fun TrainingViewModel.emitExerciseItems(
    collector: FlowCollector<Map<TrainingSlot, ExerciseItem>?>,
    workout: TrainingWorkout?,
) {
    val exerciseSlotsFlow: Flow<Map<TrainingSlot, ExerciseItem>?> =
        if (workout != null) {
            trainingSlotStorage
                .observeSlotsByWorkout(
                    workout.id,
                ).asFlow()
        } else {
            // With no workout the collector gets one empty map, not null, so the rows built from
            // it are an empty list.
            flowOf(emptyMap<TrainingSlot, ExerciseItem>())
        }
    collector.emitAll(exerciseSlotsFlow)
}
