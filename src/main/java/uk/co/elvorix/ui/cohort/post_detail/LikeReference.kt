package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

/**
 * Wraps onLikeClick as a (CohortPostItem) -> Unit callback bound to one view model.
 */
internal class LikeReference(
    private val viewModel: PostDetailViewModel,
) : (CohortPostItem) -> Unit {

    // Launches the like coroutine on the IO dispatcher
    override fun invoke(post: CohortPostItem) {
        viewModel.onLikeClick(post)
    }

}
