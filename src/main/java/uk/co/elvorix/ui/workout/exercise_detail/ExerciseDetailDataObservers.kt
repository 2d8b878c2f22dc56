package uk.co.elvorix.ui.workout.exercise_detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collection is cancelled when the fragment stops and restarts on each return to STARTED.
 */
internal suspend fun observeDataWhileStarted(fragment: ExerciseDetailFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectExerciseDetailData(fragment)
    }
}
