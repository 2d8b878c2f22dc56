/*
 * Defers reporting by wrapping the chosen post in a ReportPostClickAction and emitting it on the
 * report-dialog bus; the report runs only when that action is invoked.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

internal class ReportPostReference(
    private val viewModel: PostDetailViewModel,
) : (CohortPostItem) -> Unit {

    override fun invoke(post: CohortPostItem) {
        viewModel.reportDialogBus.emit(
            ReportPostClickAction(viewModel, post)
        )
    }

}
