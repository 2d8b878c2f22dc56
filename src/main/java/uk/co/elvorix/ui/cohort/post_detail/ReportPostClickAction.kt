/*
 * Reports one post, identified by both its cohort and group post ids, on the IO dispatcher. It
 * answers with a success or failure confirm dialog on the main dispatcher. ReportPostReference
 * builds one per post.
 */
package uk.co.elvorix.ui.cohort.post_detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.ui.cohort.CohortViewModel
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

internal class ReportPostClickAction(
    private val viewModel: PostDetailViewModel,
    private val post: CohortPostItem,
) : () -> Unit {

    override fun invoke() {
        // Raised synchronously so busy shows before the coroutine starts, and lowered once report
        // returns.
        viewModel.isBusy.value = true
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val result = viewModel.feedsManager.report(
                null, null, post.cohortPostId, post.groupPostId
            )
            viewModel.isBusy.emit(false)

            // Any result other than SuccessResult leads to REPORT_FAILED.
            if (result is SuccessResult) withContext(Dispatchers.Main) {
                viewModel.confirmDialogBus.emit(CohortViewModel.ConfirmDialog.REPORT_SUCCESS)
            } else withContext(Dispatchers.Main) {
                viewModel.confirmDialogBus.emit(CohortViewModel.ConfirmDialog.REPORT_FAILED)
            }
        }
    }

}
