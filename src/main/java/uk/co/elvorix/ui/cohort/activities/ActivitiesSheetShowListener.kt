/*
 * When the sheet's dialog is shown, finds its bottom sheet container, caches it on the fragment,
 * and stretches it to the full parent height.
 */
package uk.co.elvorix.ui.cohort.activities

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog

import uk.co.elvorix.pro.R

class ActivitiesSheetShowListener(private val fragment: ActivitiesSheetFragment) :
    DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // Stretch the bottom sheet container to the full height.
        val bottomSheet = fragment.bottomSheetView ?: (fragment.dialog as? BottomSheetDialog)
            ?.findViewById<View>(R.id.design_bottom_sheet)
        // If no container is found, the sheet keeps its default height.
        if (bottomSheet != null) {
            fragment.bottomSheetView = bottomSheet
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning the params back to the view requests a new layout pass, so the new height
            // is applied.
            bottomSheet.layoutParams = layoutParams
        }
    }
}
