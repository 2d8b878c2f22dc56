package uk.co.elvorix.ui.cohort

import android.content.DialogInterface

class CohortDialogButtonListener(
    private val fragment: CohortFragment,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Types 0 and 1 cancel, which also fires any cancel listener. Type 2 and every other value
        // only dismiss.
        when (type) {
            0 -> {
                fragment.viewModel.x.k(null)
                dialog.cancel()
            }
            1 -> {
                fragment.viewModel.y.k(null)
                dialog.cancel()
            }
            2 -> {
                fragment.viewModel.z.k(null)
                dialog.dismiss()
            }
            else -> {
                fragment.viewModel.z.k(null)
                dialog.dismiss()
            }
        }
    }
}
