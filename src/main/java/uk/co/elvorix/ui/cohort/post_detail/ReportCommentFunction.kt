/*
 * Starts reporting a comment by emitting a ReportCommentClickAction, built from the view model and
 * comment, onto the view model's report dialog bus.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

/** Extracted lambda: opens report comment dialog. */
internal class ReportCommentFunction(
    private val viewModel: PostDetailViewModel
) : (CohortCommentItem) -> Unit {
    override fun invoke(commentItem: CohortCommentItem) {
        viewModel.reportDialogBus.emit(ReportCommentClickAction(viewModel, commentItem))
    }
}
