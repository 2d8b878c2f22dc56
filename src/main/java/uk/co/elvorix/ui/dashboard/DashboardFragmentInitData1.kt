/*
 * Calls syncActivities each time the fragment resumes; the block is cancelled whenever it leaves
 * RESUMED.
 */
package uk.co.elvorix.ui.dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun DashboardFragment.initDataResumed() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.activitiesManager.syncActivities()
    }
}
