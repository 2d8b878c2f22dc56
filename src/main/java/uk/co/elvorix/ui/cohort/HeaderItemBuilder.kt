package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.flow.firstOrNull
import uk.co.elvorix.model.groups.CohortItem
import uk.co.elvorix.model.groups.GroupItem
import uk.co.elvorix.ui.cohort.list.model.CohortGroupItem
import uk.co.elvorix.ui.cohort.list.model.CohortHeaderItem

class HeaderItemBuilder(private val viewModel: CohortViewModel) {

    suspend operator fun invoke(
        cohort: CohortItem?,
        groups: List<GroupItem>,
        selectedTab: String
    ): CohortHeaderItem {
        // The coach tab comes first and only when a cohort exists; with no cohort, only group tabs
        // are built.
        val cohortTab = cohort?.let {
            val cohortLastVisit =
                viewModel.postMetadataStorage.latestCreatedAtForCohort(it.id).firstOrNull()
            // Unread when the latest post is later than the cohort's lastVisit; with no post
            // it counts as read.
            val isUnreadCohort = cohortLastVisit?.isAfter(it.lastVisit) ?: false
            listOf(
                CohortGroupItem(
                    "cohort",
                    "Coach",
                    true,
                    isUnreadCohort
                )
            )
        } ?: emptyList()

        val tabs: List<CohortGroupItem> = cohortTab + groups.map {
            val lastVisit =
                viewModel.postMetadataStorage.latestCreatedAtForGroup(it.id).firstOrNull()
            // Same rule for groups, compared against lastOpenedAt.
            val isUnread = lastVisit?.isAfter(it.lastOpenedAt) ?: false

            CohortGroupItem(it.id, it.title, false, isUnread)
        }
        val headerItem = CohortHeaderItem(
            id = "switcher",
            tabs = tabs,
            selectedTabId = selectedTab,
            onTabSelected = viewModel::onGroupTabSelected
        )
        return headerItem
    }
}
