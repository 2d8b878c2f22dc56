package uk.co.elvorix.ui.workout.exercise_detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import uk.co.elvorix.utils.throttleLatest

/**
 * Collection is cancelled when the fragment stops and restarts on each return to STARTED.
 */
internal suspend fun observeDataWhileStarted(fragment: ExerciseDetailFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectExerciseDetailData(fragment)
    }
}

/**
 * Binds every exercise detail item, at most one every half second, to the fragment's views.
 */
internal suspend fun collectExerciseDetailData(fragment: ExerciseDetailFragment) {
    fragment.exerciseDetailViewModel.exerciseDetailItem.throttleLatest().collectLatest { item ->
        fragment.bindExerciseDetailItem(item)
    }
}
