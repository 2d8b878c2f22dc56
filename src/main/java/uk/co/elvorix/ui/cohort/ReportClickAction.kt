/*
 * Reports a post and turns the outcome into a confirmation dialog.
 */
package uk.co.elvorix.ui.cohort

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

class ReportClickAction(
    private val model: CohortViewModel,
    private val item: CohortPostItem
) : () -> Unit {


    override fun invoke() {
        // The flag is set before launching, so the UI shows loading for the whole request.
        model.isLoading.value = true
        // On the main thread: the dialog bus sets a LiveData value. report switches to IO itself.
        model.viewModelScope.launch(Dispatchers.Main) {
            // Only the post ids are sent, and the first two arguments are null.
            val result = model.feedsManager.report(null, null, item.cohortPostId, item.groupPostId)
            model.isLoading.emit(false)

            // Any result that is not a SuccessResult shows the failure dialog.
            if (result is SuccessResult)
                model.confirmDialogBus.emit(CohortViewModel.ConfirmDialog.REPORT_SUCCESS)
            else model.confirmDialogBus.emit(CohortViewModel.ConfirmDialog.REPORT_FAILED)

        }
    }
}
