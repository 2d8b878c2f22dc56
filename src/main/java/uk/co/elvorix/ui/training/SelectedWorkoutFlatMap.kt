/*
 * Relays every value of a workout flow into a collector, suspending until the source flow
 * completes or the coroutine is cancelled.
 */
package uk.co.elvorix.ui.training

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.elvorix.model.TrainingWorkout

private suspend fun emitSelectedWorkout(
    collector: FlowCollector<TrainingWorkout?>,
    flow: Flow<TrainingWorkout?>,
) {
    collector.emitAll(flow)
}
