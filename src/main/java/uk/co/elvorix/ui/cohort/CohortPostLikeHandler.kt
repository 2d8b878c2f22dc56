/*
 * Runs the like handling for a tapped post in a background coroutine.
 */
package uk.co.elvorix.ui.cohort

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

/**
 * Registers the like off the main thread.
 */
internal fun CohortViewModel.onPostLikeClick(item: CohortPostItem) {
    // viewModelScope cancels this work once the view model is cleared.
    viewModelScope.launch(Dispatchers.Default) { onLikeClick(item) }
}
