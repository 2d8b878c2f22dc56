package uk.co.elvorix.ui.cohort

/** Syncs the feed activities. */
internal suspend fun CohortViewModel.syncFeedActivities() {
    // No exception is caught here, so sync failures reach the caller.
    feedActivitiesManager.syncActivities()
}
