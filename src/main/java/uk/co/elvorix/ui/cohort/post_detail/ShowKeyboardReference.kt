/*
 * Ignores the post it receives and only emits Unit on the view model's show-keyboard bus.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

internal class ShowKeyboardReference(private val viewModel: PostDetailViewModel) :
    (CohortPostItem) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") post: CohortPostItem) {
        viewModel.showKeyboardBus.emit(Unit)
    }

}
