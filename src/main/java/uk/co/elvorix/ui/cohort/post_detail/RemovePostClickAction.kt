/*
 * Holds the view model and one CohortPostItem so that a later call with no arguments can pass that
 * post to onRemovePostClick.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

/** Confirm action of the remove-post dialog: removes the post, then leaves the screen. */
internal class RemovePostClickAction(
    private val viewModel: PostDetailViewModel,
    private val post: CohortPostItem,
) : () -> Unit {
    override fun invoke() {
        viewModel.onRemovePostClick(post)
    }
}
