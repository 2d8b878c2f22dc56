/*
 * Shows and enables the cohort tab only while groupsFlow emits true.
 */
package uk.co.elvorix.ui.dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import uk.co.elvorix.pro.R

internal suspend fun DashboardFragment.observeInitData6() {

    repeatOnLifecycle(Lifecycle.State.STARTED) {

        viewModel.groupsFlow.collect { passed ->

            requireBinding().bottomNavigation.menu.run {

                // The safe call skips the update if the menu lacks the cohort item.
                findItem(R.id.cohortFragment)?.run {

                    isEnabled = passed

                    isVisible = passed

                }

            }

        }

    }

}
