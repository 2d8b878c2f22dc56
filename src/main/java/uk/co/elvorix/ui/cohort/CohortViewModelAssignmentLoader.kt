package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.flow.first
import uk.co.elvorix.model.groups.GroupItem

/** Loads cohort assignment, or falls back to the first group. */
internal suspend fun CohortViewModel.loadCohortOrGroupAssignment() {
    // An existing cohort id takes priority, and nothing is emitted then.
    if (cohortStore.observeCohort().first()?.id != null) return

    val firstGroup: GroupItem? = groupStore.observeGroups().first()?.firstOrNull()
    // A null or empty group list emits nothing.
    val firstGroupId = firstGroup?.id ?: return
    cohortOrGroupAssigned.emit(firstGroupId)
}
