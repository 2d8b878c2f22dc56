package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

/** Extracted lambda: targets a comment as the reply parent. */
internal class ReplyTargetFunction(
    private val viewModel: PostDetailViewModel
) : (CohortCommentItem) -> Unit {
    /**
     * Overwrites any earlier target, and both ids always come from the same item.
     */
    override fun invoke(item: CohortCommentItem) {
        viewModel.replyCommentId.value = item.commentId
        viewModel.replyRootCommentId.value = item.parentCommentId
    }
}
