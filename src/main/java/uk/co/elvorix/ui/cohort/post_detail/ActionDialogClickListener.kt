/*
 * Handles a dialog button press: runs the given action, then nulls the fragment view model's bus
 * for that dialog and dismisses it.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.content.DialogInterface

class ActionDialogClickListener(
    private val action: () -> Unit,
    private val fragment: PostDetailFragment,
    private val mode: Int
) : DialogInterface.OnClickListener {
    /**
     * Mode 0 resets reportDialogBus and every other mode resets removeDialogBus; the action always
     * runs first.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) { when (mode) { 0 -> { action(); fragment.viewModel.reportDialogBus.value = null; dialogInterface.dismiss() }; else -> { action(); fragment.viewModel.removeDialogBus.value = null; dialogInterface.dismiss() } } }
}
