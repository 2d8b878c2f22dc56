/*
 * Runs a new DashboardCourseJourneyCollector each time the fragment reaches STARTED; stopping
 * cancels it.
 */
package uk.co.elvorix.ui.dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun DashboardFragment.observeInitData4() {

    repeatOnLifecycle(Lifecycle.State.STARTED) {

        DashboardCourseJourneyCollector(this@observeInitData4).collect()

    }

}
