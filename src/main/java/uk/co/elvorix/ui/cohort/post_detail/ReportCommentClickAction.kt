/*
 * Reports one comment through the view model's feeds manager on the IO dispatcher. It then emits a
 * success or failure confirm dialog on the main dispatcher.
 */
package uk.co.elvorix.ui.cohort.post_detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.ui.cohort.CohortViewModel
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

internal class ReportCommentClickAction(
    private val viewModel: PostDetailViewModel,
    private val comment: CohortCommentItem,
) : () -> Unit {

    override fun invoke() {
        // Set before launching so the busy state shows at once; it is cleared after report
        // returns, whatever the result.
        viewModel.isBusy.value = true
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Only the comment id is sent; the other three arguments are null.
            val result = viewModel.feedsManager.report(
                null, comment.commentId, null, null
            )
            viewModel.isBusy.emit(false)

            // Only SuccessResult counts as success; any other result emits REPORT_FAILED.
            if (result is SuccessResult) withContext(Dispatchers.Main) {
                viewModel.confirmDialogBus.emit(CohortViewModel.ConfirmDialog.REPORT_SUCCESS)
            } else withContext(Dispatchers.Main) {
                viewModel.confirmDialogBus.emit(CohortViewModel.ConfirmDialog.REPORT_FAILED)
            }
        }
    }

}
