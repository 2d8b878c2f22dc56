package uk.co.elvorix.ui.cohort

/** Refreshes the cohort, then fetches its feed. */
internal suspend fun CohortViewModel.refreshCohortFeed() {
    // The cohort refresh is awaited before the feed fetch starts.
    cohortAndGroupsManager.getCohort()
    fetchCohortFeed()
}
