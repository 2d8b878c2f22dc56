/*
 * Workout summary; it does not implement TrainingListItem, so TrainingAdapter cannot hold it.
 */
package uk.co.elvorix.ui.training.list

data class TrainingWorkoutListItem(
    val workoutId: Int,
    val name: String,
    val subtitle: String?,
    val isSelected: Boolean,
    val isCompleted: Boolean,
)
