/*
 * Builds the full screen list: a calendar row, then a header row for the selected workout, then
 * the exercise rows in their given order.
 */
package uk.co.elvorix.ui.training

import android.view.View
import java.time.LocalDate
import timber.log.Timber
import uk.co.elvorix.model.TrainingWorkout
import uk.co.elvorix.model.WorkoutStatus
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.training.list.ExerciseCalendarItem
import uk.co.elvorix.ui.training.list.ExerciseListItem
import uk.co.elvorix.ui.training.list.TrainingListHeaderItem
import uk.co.elvorix.ui.training.list.TrainingListItem

/**
 * The calendar click reads the current value of the view model's selectedDate when tapped, not the
 * selectedDate argument, and falls back to today if that value is null.
 */
internal fun TrainingViewModel.trainingListItems(
    selectedWorkout: TrainingWorkout?,
    exerciseItems: List<ExerciseListItem>,
    workoutStatus: WorkoutStatus,
    selectedDate: LocalDate,
): List<TrainingListItem> =
    listOf(
        ExerciseCalendarItem(
            date = selectedDate,
            onClick = {
                showDatePicker.emit(this.selectedDate.value ?: LocalDate.now())
            },
        ),
        TrainingListHeaderItem(
            title = selectedWorkout?.name ?: "",
            buttonRes =
                when (workoutStatus) {
                    // A workout not yet started shows a switch button, and a completed one shows
                    // done. A started workout has no button.
                    WorkoutStatus.NOT_STARTED -> R.string.title_switch
                    WorkoutStatus.COMPLETED -> R.string.title_done
                    else -> null
                },
            onClick =
                when (workoutStatus) {
                    // Only a workout not yet started gets a header click action, which sends the
                    // tapped view to the popup bus. Every other status passes a null action.
                    WorkoutStatus.NOT_STARTED -> { view: View ->
                        if (Timber.treeCount > 0) Timber.d("Switch training workout")
                        showSwitchTrainingPlanPopup.emit(view)
                    }
                    else -> null
                },
        ),
    ) + exerciseItems
