/*
 * Raises the busy flag synchronously, then deletes the comment on the IO dispatcher, where
 * removeCommentAndReset clears the flag again.
 */
package uk.co.elvorix.ui.cohort.post_detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

internal fun PostDetailViewModel.onRemoveCommentClick(comment: CohortCommentItem) {
    isBusy.value = true
    viewModelScope.launch(Dispatchers.IO) {
        removeCommentAndReset(comment)
    }
}
