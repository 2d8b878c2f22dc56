package uk.co.elvorix.ui.cohort

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.elvorix.ui.cohort.list.PlayersAction

class HeaderTabSelectionFunction(private val viewModel: CohortViewModel) {

    operator fun invoke(tab: String) {
        // Any tab id other than "cohort" is fetched as a group id.
        viewModel.viewModelScope.launch {
            if (tab != "cohort") {
                OnGroupTabSelectedCoroutine(viewModel, tab)()
            } else {
                OnCohortTabSelectedCoroutine(viewModel)()
            }
        }

        viewModel.playersAction.value = PlayersAction.RELEASE

        viewModel.tracker.track()

        // Read before selectedTab changes, so the previous tab is stamped as left and the new tab
        // as entered.
        val lastSelected = viewModel.selectedTab.value

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.updateLastVisit(lastSelected, true)
        }
        viewModel.selectedTab.value = tab
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.updateLastVisit(tab, false)
        }
    }
}
