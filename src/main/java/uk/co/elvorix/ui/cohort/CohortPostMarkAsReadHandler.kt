package uk.co.elvorix.ui.cohort

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

/**
 * Marks the post as read off the main thread.
 */
internal fun CohortViewModel.onPostMarkAsReadClick(item: CohortPostItem) {
    // This runs on Default, and viewModelScope cancels it when the view model is cleared.
    viewModelScope.launch(Dispatchers.Default) { onMarkAsReadClick(item) }
}
