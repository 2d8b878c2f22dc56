/*
 * Turns workouts with their latest log into list rows. A row is complete when its latest log falls
 * in the same week as the selected date. The subtitle of a completed row is worded against today's
 * date, not the selected one, so it can name a weekday or a short date.
 */
package uk.co.elvorix.ui.training

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale
import uk.co.elvorix.App
import uk.co.elvorix.model.TrainingWorkoutWithLatestLog
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.training.list.TrainingWorkoutListItem
import uk.co.elvorix.utils.isSameWeek

internal fun TrainingViewModel.trainingWorkoutListItems(
    trainingWorkouts: List<TrainingWorkoutWithLatestLog>,
    selectedDate: LocalDate,
): List<TrainingWorkoutListItem> =
    trainingWorkouts.map { workout: TrainingWorkoutWithLatestLog ->
        val isComplete: Boolean = workout.log?.let { isSameWeek(it.log.date, selectedDate) } ?: false
        // takeIf is called on the view model, so the lambda runs only for complete workouts, and
        // its result becomes the subtitle.
        val completionLabelOrNull: String? =
            takeIf { isComplete }
                ?.let { _ ->
                    val completedDate: LocalDate? = workout.log?.log?.date
                    val today: LocalDate = LocalDate.now()
                    // Today is checked before the same week, so a log from today reads as
                    // completed today. A log from another day this week shows the day's full name
                    // in the UK locale. An older log shows a short date in the device's locale.
                    when {
                        completedDate == null -> null
                        completedDate.isEqual(today) -> getApplication<App>().getString(R.string.title_completed_today)
                        isSameWeek(completedDate, today) ->
                            getApplication<App>().getString(
                                R.string.title_completed_this_week_day,
                                completedDate.dayOfWeek
                                    .getDisplayName(TextStyle.FULL, Locale.UK),
                            )

                        else ->
                            getApplication<App>().getString(
                                R.string.title_completed_on,
                                completedDate.format(
                                    DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT),
                                ),
                            )
                    }
                }
        TrainingWorkoutListItem(
            workoutId = workout.workout.id,
            name = workout.workout.name ?: "N/A",
            subtitle = completionLabelOrNull,
            isSelected = workout.workout.isSelected,
            isCompleted = isComplete,
        )
    }
