/*
 * Refreshes the plan and then the whole log with no date bounds. It shows the offline dialog once
 * if either result reports an error.
 */
package uk.co.elvorix.ui.training

internal suspend fun TrainingViewModel.fetchTraining() {
    val fetchTrainingPlanResult = trainingManager.fetchTrainingPlan()
    val fetchTrainingLogResult =
        trainingLogManager.fetchTrainingLog(
            startDate = null,
            endDate = null,
        )

    if (fetchTrainingPlanResult.isError() || fetchTrainingLogResult.isError()) {
        showOfflineErrorDialog.emit(Unit)
    }
}
