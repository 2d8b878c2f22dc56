/*
 * Handles clicks on the activities sheet. Type 0 marks all activities read on the IO dispatcher in
 * the view model's scope, and any other type dismisses the sheet.
 */
package uk.co.elvorix.ui.cohort.activities

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivitiesSheetClickListener(
    private val fragment: ActivitiesSheetFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> { // Mark all read
                val vm = fragment.viewModel
                // Because this runs in viewModelScope, the work is not tied to the sheet's view
                // and stops only when the view model is cleared.
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.markAllRead()
                }
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
