/*
 * Copies each throttled emission of the view model's records into the sets adapter while the
 * fragment is at least started.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import uk.co.elvorix.utils.throttleLatest

internal suspend fun ExerciseDetailFragment.observeSets() =
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        exerciseDetailViewModel.records.throttleLatest().collectLatest {
            // Clearing before adding replaces the list wholesale.
            setsAdapter.records.clear()
            setsAdapter.records.addAll(it)
            setsAdapter.notifyDataSetChanged()
        }
    }
