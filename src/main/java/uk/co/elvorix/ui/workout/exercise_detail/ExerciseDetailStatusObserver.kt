/*
 * Drives the exercise screen's status bar, footer and action button from the view model's workout
 * status pair, rebuilding the button text and click handler on every emission while the fragment
 * is started.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import uk.co.elvorix.model.WorkoutStatus
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.setVisible
import uk.co.elvorix.utils.show

internal suspend fun ExerciseDetailFragment.observeWorkoutStatus() =
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        exerciseDetailViewModel.workoutStatus.collectLatest {
            // Switches to the main dispatcher because every step below touches views.
            withContext(Dispatchers.Main) {
                val workoutStatus = it.first
                val isWorkoutInProgress = it.second

                binding.statusBar.root.setVisible(workoutStatus != WorkoutStatus.NOT_STARTED)

                binding.footer.setVisible(workoutStatus != WorkoutStatus.NOT_STARTED)
                binding.progressView.show()

                // For example, NOT_STARTED gives the start label, STARTED with the in-progress
                // flag true gives skip, and any other combination, such as STARTED with false,
                // gives complete.
                binding.actionButton.text = when {
                    workoutStatus == WorkoutStatus.NOT_STARTED ->
                        binding.root.context.getString(R.string.title_start_exercise)

                    workoutStatus == WorkoutStatus.STARTED && isWorkoutInProgress ->
                        binding.root.context.getString(R.string.title_skip_exercise)

                    else ->
                        binding.root.context.getString(R.string.title_complete_exercise)
                }
                // The listener is replaced on each emission, so it captures the latest status.
                binding.actionButton.setOnClickListener {
                    onStartExerciseClicked(workoutStatus)
                }
            }
        }
    }
