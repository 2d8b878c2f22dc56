package uk.co.elvorix.ui.training

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import uk.co.elvorix.model.TrainingPlan
import uk.co.elvorix.model.TrainingWorkoutWithLatestLog

/**
 * Feeds a collector with the workouts of a plan, each paired with its latest log, as observed from
 * storage.
 */
internal suspend fun TrainingViewModel.emitWorkoutsForPlan(
    collector: FlowCollector<List<TrainingWorkoutWithLatestLog>?>,
    plan: TrainingPlan?,
) {
    val workoutsFlow: Flow<List<TrainingWorkoutWithLatestLog>?> =
        if (plan == null) {
            // With no plan the collector gets one empty list, not null, so no workout rows are
            // built.
            flowOf(emptyList<TrainingWorkoutWithLatestLog>())
        } else {
            trainingWorkoutStorage
                .observeWorkoutsByPlan(
                    plan.id,
                ).asFlow()
        }
    collector.emitAll(workoutsFlow)
}
