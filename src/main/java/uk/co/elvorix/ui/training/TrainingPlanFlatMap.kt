/*
 * Feeds a collector with the stored plan for a plan id, observed as a flow. A null id yields a
 * single null plan instead.
 */
package uk.co.elvorix.ui.training

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import uk.co.elvorix.model.TrainingPlan

internal suspend fun TrainingViewModel.emitTrainingPlan(
    collector: FlowCollector<TrainingPlan?>,
    planId: Int?,
) {
    val trainingPlanFlow: Flow<TrainingPlan?> =
        if (planId != null) {
            trainingPlanStorage
                .observePlanById(
                    planId,
                ).asFlow()
        } else {
            flowOf(null)
        }
    // Suspends for as long as the chosen flow keeps emitting.
    collector.emitAll(trainingPlanFlow)
}
