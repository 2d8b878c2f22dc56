/*
 * Requests a comment's removal by emitting a RemoveCommentEvent, built from the view model and
 * comment, onto the remove dialog bus.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

/** Extracted lambda: opens remove comment dialog. */
internal class RemoveCommentFunction(
    private val viewModel: PostDetailViewModel
) : (CohortCommentItem) -> Unit {
    override fun invoke(commentItem: CohortCommentItem) {
        viewModel.removeDialogBus.emit(RemoveCommentEvent(viewModel, commentItem))
    }
}
