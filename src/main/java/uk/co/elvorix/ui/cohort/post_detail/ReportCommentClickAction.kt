package uk.co.elvorix.ui.cohort.post_detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.ui.cohort.CohortViewModel
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem

/**
 * Reports one comment by its commentId. The outcome is shown only through confirmDialogBus.
 */
internal class ReportCommentClickAction(
    private val viewModel: PostDetailViewModel,
    private val comment: CohortCommentItem,
) : () -> Unit {

    override fun invoke() {
        // Set before launching so the busy state shows at once, not when the IO coroutine starts.
        viewModel.isBusy.value = true
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val result = viewModel.feedsManager.report(
                commentId = comment.commentId
            )
            // Busy is cleared before the dialog is emitted, after success and failure alike.
            viewModel.isBusy.emit(false)

            if (result is SuccessResult) {
                viewModel.confirmDialogBus.emit(CohortViewModel.ConfirmDialog.REPORT_SUCCESS)
            } else {
                viewModel.confirmDialogBus.emit(CohortViewModel.ConfirmDialog.REPORT_FAILED)
            }
        }
    }

}
