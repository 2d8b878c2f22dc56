package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnCohortTabSelectedCoroutine(private val viewModel: CohortViewModel) {

    suspend operator fun invoke() {
        // The cohort feed fetch runs on IO; this suspends until it returns.
        withContext(Dispatchers.IO) {
            FetchCohortFeedCoroutine(viewModel)()
        }
    }
}
