/*
 * Calendar row; the adapter shows date and runs onClick on tap.
 */
package uk.co.elvorix.ui.training.list

import java.time.LocalDate

data class ExerciseCalendarItem(
    val date: LocalDate,
    val onClick: () -> Unit,
) : TrainingListItem
