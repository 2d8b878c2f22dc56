/*
 * Turns a stream of exercise details into a stream of just their notes, emitting once per upstream
 * item, including repeats and nulls.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExerciseNoteFlow(private val source: Flow<ExerciseDetailViewModel.ExerciseDetailItem>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect {
            collector.emit(it.note)
        }
    }
}
