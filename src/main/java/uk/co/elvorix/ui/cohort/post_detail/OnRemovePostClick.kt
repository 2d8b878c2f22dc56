/*
 * Sets busy before launching so it shows at once; removePostAndNavigateUp clears it and emits
 * navigate-up afterwards.
 */
package uk.co.elvorix.ui.cohort.post_detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

internal fun PostDetailViewModel.onRemovePostClick(post: CohortPostItem) {
    isBusy.value = true
    viewModelScope.launch(Dispatchers.IO) {
        removePostAndNavigateUp(post)
    }
}
