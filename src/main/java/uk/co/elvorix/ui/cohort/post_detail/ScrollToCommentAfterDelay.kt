/*
 * Waits half a second, then on the main thread finds the list row for the given comment and
 * scrolls to it. It does nothing when the view is gone or no row matches.
 */
package uk.co.elvorix.ui.cohort.post_detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.internal.toImmutableList
import uk.co.elvorix.databinding.FragmentPostDetailBinding
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

internal suspend fun PostDetailFragment.scrollToCommentAfterDelay(commentId: String) {
    // This suspends rather than blocks, so cancelling the calling coroutine stops it here.
    delay(500)

    withContext(Dispatchers.Main) {
        // A null binding means the view is gone, so the search is skipped.
        binding?.let { binding ->
            val position =
                getCohortAdapter().items.toImmutableList().indexOfFirst { cohortListItem ->
                    cohortListItem is CohortCommentItem && cohortListItem.commentId == commentId
                }
            // indexOfFirst returns -1 when no comment item has this id.
            if (position >= 0) {
                (binding as FragmentPostDetailBinding).recyclerView.scrollToPosition(position)
            }
        }
    }
}
