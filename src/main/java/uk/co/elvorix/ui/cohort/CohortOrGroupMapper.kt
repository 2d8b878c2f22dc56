package uk.co.elvorix.ui.cohort

import uk.co.elvorix.model.groups.CohortItem

/** Maps the assigned id and type to a cohort-or-group object. */
internal suspend fun toCohortOrGroup(cohortItem: CohortItem?, feedType: String): CohortViewModel.CohortOrGroup {
    val cohortId = if (feedType == "cohort") cohortItem?.id else null
    // Any feedType except "cohort" is the group id itself, e.g. "g1" gives groupId "g1" and a null
    // cohortId.
    val groupId = if (feedType == "cohort") null else feedType
    return CohortViewModel.CohortOrGroup(groupId, cohortId)
}
