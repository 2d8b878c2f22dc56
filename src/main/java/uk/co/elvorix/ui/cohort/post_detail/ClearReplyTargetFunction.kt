package uk.co.elvorix.ui.cohort.post_detail

/** Extracted lambda: clears the reply target. */
internal class ClearReplyTargetFunction(
    private val viewModel: PostDetailViewModel
) : () -> Unit {
    /**
     * Nulls both ids, the same pair ReplyTargetFunction sets.
     */
    override fun invoke() {
        viewModel.replyCommentId.value = null
        viewModel.replyRootCommentId.value = null
    }
}
