/*
 * Holds the ids and date that identify one exercise page.
 */
package uk.co.elvorix.ui.workout.list

import java.time.LocalDate

data class ExerciseDetailPageItem (
    val workoutId: Int,
    val slotId: Int,
    val exerciseId: Int,
    val date: LocalDate
)
