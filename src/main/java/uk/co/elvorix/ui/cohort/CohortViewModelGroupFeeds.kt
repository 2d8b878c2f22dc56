package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.flow.first

/** Fetches every group's feed and assigns the group while no cohort is set. */
internal suspend fun CohortViewModel.fetchGroupFeeds() {
    cohortAndGroupsManager.getGroups()
    val groups = groupStore.observeGroups().first() ?: return
    for (group in groups) {
        fetchGroupFeed(group.id)

        // This is re-checked for each group. Without a cohort, every group id is emitted in order.
        val hasCohort = cohortStore.observeCohort().first()?.id != null
        if (!hasCohort) cohortOrGroupAssigned.emit(group.id)
    }
}
