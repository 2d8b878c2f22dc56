package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.flow.firstOrNull
import uk.co.elvorix.managers.BaseResult

class FetchGroupFeedCoroutine(
    private val viewModel: CohortViewModel,
    private val groupId: String
) {

    suspend operator fun invoke(): BaseResult {
        viewModel.loading.value = true

        // Only the first emission for this group is read; an empty flow or no group sends a null
        // lastSync.
        val lastSync =
            viewModel.groupsStorage.observeGroup(groupId)
                .firstOrNull()
                ?.lastSyncAt

        val response = viewModel.feedsManager.getGroupFeed(groupId, lastSync, null)
        viewModel.loading.value = false
        return response
    }
}
