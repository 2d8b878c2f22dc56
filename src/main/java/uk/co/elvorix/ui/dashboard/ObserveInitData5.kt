package uk.co.elvorix.ui.dashboard

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import uk.co.elvorix.pro.R

internal suspend fun DashboardFragment.observeInitData5() {

    repeatOnLifecycle(Lifecycle.State.STARTED) {

        // collectLatest cancels handling of an older value when a newer one arrives.
        viewModel.cohortsFlow.collectLatest { button ->

            /**
             * Cohort badge currently on the navigation bar = [badge]
             */
            val badge = requireBinding().bottomNavigation

                .getBadge(R.id.cohortFragment)

            // Acts only on a change: the badge is added when absent and wanted, and removed when
            // present and unwanted. Equal repeated values leave the existing badge and its colour
            // untouched.
            if (badge == null && button) {

                /**
                 * Cohort badge does not exist, and is to be added
                 * to the navigation bar
                 */
                _binding!!.bottomNavigation

                    .getOrCreateBadge(R.id.cohortFragment)

                    .backgroundColor = ContextCompat.getColor(

                    _binding!!.root.context,

                    R.color.rnt_teal_450
                )

            } else if (badge != null && !button) {

                /**
                 * Cohort badge does exist, but is going to be
                 * removed
                 */
                _binding!!.bottomNavigation.removeBadge(

                    R.id.cohortFragment
                )

            }

        }

    }

}
