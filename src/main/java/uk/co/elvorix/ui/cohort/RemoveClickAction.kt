/*
 * Removes a post in the background and shows a loading state while the removal runs.
 */
package uk.co.elvorix.ui.cohort

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

class RemoveClickAction(
    private val model: CohortViewModel,
    private val item: CohortPostItem
) : () -> Unit {

    override fun invoke() {
        // The flag is set synchronously before launching, so the loading state appears before any
        // IO starts.
        model.isLoading.value = true
        model.viewModelScope.launch(Dispatchers.IO) {
            model.feedsManager.removePost(item.cohortPostId, item.groupPostId)
            // The flag is cleared only after removePost returns.
            model.isLoading.emit(false)
        }
    }
}
