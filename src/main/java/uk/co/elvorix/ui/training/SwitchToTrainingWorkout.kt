/*
 * Stores the given workout as the selected one, suspending until the storage call returns.
 */
package uk.co.elvorix.ui.training

internal suspend fun TrainingViewModel.switchToTrainingWorkout(workoutId: Int) {
    trainingWorkoutStorage.setSelectedWorkout(workoutId)
}
