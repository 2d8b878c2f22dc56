package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

/**
 * Wraps onMarkAsReadClick as a (CohortPostItem) -> Unit callback bound to one view model.
 */
internal class MarkAsReadReference(
    private val viewModel: PostDetailViewModel,
) : (CohortPostItem) -> Unit {

    // Launches the mark-as-read coroutine on the IO dispatcher
    override fun invoke(post: CohortPostItem) {
        viewModel.onMarkAsReadClick(post)
    }

}
