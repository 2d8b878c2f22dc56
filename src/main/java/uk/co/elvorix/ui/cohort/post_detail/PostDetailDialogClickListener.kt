/*
 * Closes the post detail confirm, report or remove dialogs by nulling the matching view model
 * dialog bus.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.content.DialogInterface

class PostDetailDialogClickListener(
    private val fragment: PostDetailFragment,
    private val mode: Int
) : DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Dismissal is routed through onClick as a neutral press, so the bus is cleared however the
     * dialog closes.
     */
    override fun onDismiss(dialogInterface: DialogInterface) = onClick(dialogInterface, DialogInterface.BUTTON_NEUTRAL)

    /**
     * Modes 0 and 1 both reset confirmDialogBus and dismiss; mode 2 resets reportDialogBus, other
     * modes removeDialogBus, each then cancelling.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) { when (mode) { 0 -> { fragment.viewModel.confirmDialogBus.value = null; dialogInterface.dismiss() }; 1 -> { fragment.viewModel.confirmDialogBus.value = null; dialogInterface.dismiss() }; 2 -> { fragment.viewModel.reportDialogBus.value = null; dialogInterface.cancel() }; else -> { fragment.viewModel.removeDialogBus.value = null; dialogInterface.cancel() } } }
}
