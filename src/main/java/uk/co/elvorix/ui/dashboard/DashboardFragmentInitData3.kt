/*
 * Rebinds the avatar area with each profile the view model emits, collecting only while the
 * fragment is STARTED.
 */
package uk.co.elvorix.ui.dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until the lifecycle is destroyed, so it needs its own coroutine.
 */
internal suspend fun DashboardFragment.initData3() {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.userProfileFlow.collectLatest { userProfile ->
                bindUserProfile(userProfile)
            }
        }
}
