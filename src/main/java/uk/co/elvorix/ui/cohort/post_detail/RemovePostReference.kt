/*
 * Wraps the tapped post in a RemovePostClickAction and emits it on the remove-dialog bus instead
 * of removing it at once.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

internal class RemovePostReference(
    private val viewModel: PostDetailViewModel,
) : (CohortPostItem) -> Unit {

    override fun invoke(post: CohortPostItem) {
        viewModel.removeDialogBus.emit(
            RemovePostClickAction(viewModel, post)
        )
    }

}
