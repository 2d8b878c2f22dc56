/*
 * Clears one confirmation state on the fragment's view model when a dialog button is pressed or
 * the dialog is dismissed, then closes the dialog. The int type picks the state: 0 is the report
 * confirmation, 1 the remove confirmation, and any other value the confirm dialog.
 */
package uk.co.elvorix.ui.cohort

import android.content.DialogInterface

class CohortDialogButtonListener(
    private val fragment: CohortFragment,
    private val type: Int
) : DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    /** Dismissing the dialog clears its state as the buttons do. */
    override fun onDismiss(dialog: DialogInterface) = onClick(dialog, DialogInterface.BUTTON_NEUTRAL)

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The pressed button in which is ignored. Types 0 and 1 cancel the dialog, and all other
        // types dismiss it.
        when (type) {
            0 -> {
                fragment.viewModel.reportPostConfirmation.value = null
                dialog.cancel()
            }
            1 -> {
                fragment.viewModel.removePostConfirmation.value = null
                dialog.cancel()
            }
            2 -> {
                fragment.viewModel.confirmDialog.value = null
                dialog.dismiss()
            }
            else -> {
                fragment.viewModel.confirmDialog.value = null
                dialog.dismiss()
            }
        }
    }
}
