package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnGroupTabSelectedCoroutine(private val viewModel: CohortViewModel, private val groupId: String) {

    suspend operator fun invoke() {
        // The group feed fetch runs on IO; this suspends until it returns.
        withContext(Dispatchers.IO) {
            FetchGroupFeedCoroutine(viewModel, groupId)()
        }
    }
}
