/*
 * Exercise row; the adapter styles it as done when recordedSets is non-blank.
 */
package uk.co.elvorix.ui.training.list

data class ExerciseListItem(
    val slotId: Int,
    val exerciseId: Int,
    val title: String,
    val thumbnailUrl: String?,
    val recordedSets: String?,
    val isIndicatorLift: Boolean,
    val isCompleted: Boolean,
) : TrainingListItem
