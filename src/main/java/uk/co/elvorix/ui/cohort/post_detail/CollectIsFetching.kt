/*
 * Copies every busy-state emission into the dashboard's fetching state for as long as this
 * collection runs.
 */
package uk.co.elvorix.ui.cohort.post_detail

internal suspend fun PostDetailFragment.collectIsFetching() {
    viewModel.busyState.collect {
        dashboardViewModel.fetchingState.value = it
    }
}
