/*
 * Mirrors the fetching flag onto the loading overlay, animating only real visibility changes.
 */
package uk.co.elvorix.ui.dashboard

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.TransitionManager
import uk.co.elvorix.utils.setVisible

internal suspend fun DashboardFragment.observeInitData7() {

    repeatOnLifecycle(Lifecycle.State.STARTED) {

        viewModel.fetching.collect { flag ->

            if (requireBinding().loadingOverlay.run {

                // Comparing the current visibility with the flag avoids starting a transition when
                // repeated emissions change nothing.
                visibility == View.VISIBLE

            } != flag) {

                // A null transition makes the default auto-transition run.
                TransitionManager.beginDelayedTransition(

                    requireBinding().root,

                    null
                )

            }

            requireBinding().loadingOverlay.setVisible(flag)

        }

    }

}
