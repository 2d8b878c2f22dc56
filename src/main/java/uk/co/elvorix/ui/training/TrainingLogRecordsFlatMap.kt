/*
 * Relays every list from a log-records flow into a collector, suspending until the source
 * completes or the coroutine is cancelled.
 */
package uk.co.elvorix.ui.training

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.elvorix.model.TrainingLogSetRecords

private suspend fun emitTrainingLogRecords(
    collector: FlowCollector<List<TrainingLogSetRecords>?>,
    flow: Flow<List<TrainingLogSetRecords>?>,
) {
    collector.emitAll(flow)
}
