package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.flow.firstOrNull
import uk.co.elvorix.managers.BaseResult

class FetchCohortFeedCoroutine(private val viewModel: CohortViewModel) {

    suspend operator fun invoke(): BaseResult {
        viewModel.loading.value = true

        // Only the first emission is read; an empty flow or no cohort sends a null lastSync.
        val lastSync =
            viewModel.cohortStorage.observeCohort()
                .firstOrNull()
                ?.lastSyncAt

        val response = viewModel.feedsManager.getCohortFeed(lastSync, null)
        viewModel.loading.value = false
        return response
    }
}
