/*
 * While the fragment is at least STARTED, the progress indicator's visibility follows each
 * isFetchingFlow value; collection stops below STARTED and restarts on return.
 */
package uk.co.elvorix.ui.dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import uk.co.elvorix.utils.setVisible

internal suspend fun DashboardFragment.initDataStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.isFetchingFlow.collectLatest {
            binding.progressIndicator.setVisible(it)
        }
    }
}
