/*
 * Removes the post by both ids, clears busy, then signals navigation up.
 */
package uk.co.elvorix.ui.cohort.post_detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

internal suspend fun PostDetailViewModel.removePostAndNavigateUp(post: CohortPostItem) {
    feedsManager.removePost(post.cohortPostId, post.groupPostId)
    isBusy.emit(false)
    // The navigate-up event is emitted on the Main dispatcher, only after the removal has
    // finished.
    withContext(Dispatchers.Main) { navigateUpBus.emit(Unit) }
}
