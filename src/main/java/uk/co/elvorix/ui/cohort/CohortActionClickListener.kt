package uk.co.elvorix.ui.cohort

import android.content.DialogInterface

/**
 * Runs the pending [action], clears the matching dialog state selected by [type]
 * and dismisses the dialog.
 */
class CohortActionClickListener(
    private val action: () -> Unit,
    private val fragment: CohortFragment,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        // Both branches run action first and dismiss last. Type 0 clears the report confirmation,
        // and any other type the remove confirmation.
        when (type) {
            0 -> {
                action()
                fragment.viewModel.reportPostConfirmation.value = null
                dialog.dismiss()
            }
            else -> {
                action()
                fragment.viewModel.removePostConfirmation.value = null
                dialog.dismiss()
            }
        }
    }
}
