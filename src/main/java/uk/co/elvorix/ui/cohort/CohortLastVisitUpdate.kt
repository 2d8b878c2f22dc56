/*
 * Records a last visit through the feeds manager: the cohort's when type is "cohort", otherwise
 * the group's, with type passed on as given.
 */
package uk.co.elvorix.ui.cohort

internal suspend fun updateLastVisit(
    viewModel: CohortViewModel,
    type: String,
    forceRefresh: Boolean
) {
    if (type != "cohort") {
        viewModel.feedsManager.updateGroupLastVisit(type, forceRefresh)
    } else {
        viewModel.feedsManager.updateCohortLastVisit(forceRefresh)
    }
}
