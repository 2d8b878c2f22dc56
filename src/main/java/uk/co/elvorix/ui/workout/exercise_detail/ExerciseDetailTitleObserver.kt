/*
 * Writes each throttled notes value from the exercise detail item into the notes input while the
 * fragment is started.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import uk.co.elvorix.utils.throttleLatest

internal suspend fun ExerciseDetailFragment.observeNotes() =
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        exerciseDetailViewModel.exerciseDetailItem
            .throttleLatest()
            .map { it.notes }
            .throttleLatest()
            .collectLatest {
                binding.notesInput.setText(it)
                // Places the cursor at the end of the text, and a null note puts it at position
                // zero.
                binding.notesInput.setSelection(it?.length ?: 0)
            }
    }
