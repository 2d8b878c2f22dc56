/*
 * Marks a comment as expanded by adding its id to the view model's expanded id state.
 */
package uk.co.elvorix.ui.cohort.post_detail

import kotlinx.coroutines.flow.update
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

/** Extracted lambda: expands a comment. */
internal class ExpandCommentFunction(
    private val viewModel: PostDetailViewModel
) : (CohortCommentItem) -> Unit {
    override fun invoke(item: CohortCommentItem) {
        // update reapplies the addition if another writer changes the value first.
        viewModel.expandedCommentIds.update { it + item.commentId }
    }
}
