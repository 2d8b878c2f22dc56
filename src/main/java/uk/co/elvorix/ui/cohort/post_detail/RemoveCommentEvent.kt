/*
 * Holds the view model and one CohortCommentItem so that a later call with no arguments can pass
 * that item to onRemoveCommentClick.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

/** Confirm action of the remove-comment dialog: removes the comment. */
internal class RemoveCommentEvent(
    private val viewModel: PostDetailViewModel,
    private val commentItem: CohortCommentItem,
) : () -> Unit {
    override fun invoke() {
        viewModel.onRemoveCommentClick(commentItem)
    }
}
