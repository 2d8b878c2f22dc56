/*
 * Stretches the bottom sheet of GroupMembersSheetFragment to full height when its dialog is shown.
 * The sheet view is found once, cached on the fragment, and each later show reuses that cached
 * view instead of searching the dialog again.
 */
package uk.co.elvorix.ui.cohort.members

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import uk.co.elvorix.pro.R

/**
 * Ensures the bottom sheet expands to fill the full screen height when shown.
 */
internal class ExpandSheetListener(
    private val fragment: GroupMembersSheetFragment
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The cached view wins; only when it is null is the dialog searched, and a dialog that is
        // not a BottomSheetDialog gives null.
        val bottomSheet = fragment.bottomSheetView
            ?: (fragment.dialog as? BottomSheetDialog)?.findViewById<View>(
                R.id.design_bottom_sheet
            )
        // When no sheet is found, the show goes ahead with no resize.
        bottomSheet?.apply {
            fragment.bottomSheetView = this
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning layoutParams makes the view request a new layout; changing height alone
            // would not.
            layoutParams = params
        }
    }
}
