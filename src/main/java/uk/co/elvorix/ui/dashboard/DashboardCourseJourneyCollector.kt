/*
 * Collects course journey snapshots from the fragment's view model and redraws the dashboard once
 * for each, using a fresh updater.
 */
package uk.co.elvorix.ui.dashboard

import kotlinx.coroutines.flow.collectLatest

class DashboardCourseJourneyCollector(private val fragment: DashboardFragment) {
    suspend fun collect() = fragment.viewModel.courseJourneyFlow.collectLatest { courseJourneyAndUser ->
        DashboardCourseJourneyUpdater(fragment).update(courseJourneyAndUser)
    }
}
