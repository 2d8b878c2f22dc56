/*
 * Gives every item the same left and right offset, so two neighbouring items end up twice the
 * margin apart.
 */
package uk.co.elvorix.ui.components

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.utils.dpToPx

/**
 * Puts a horizontal margin on both sides of every page of a pager, so the pages stand apart and
 * the neighbours peek in from the sides.
 */
class HorizontalMarginItemDecoration(context: Context, marginDp: Int = 16) :
    RecyclerView.ItemDecoration() {

    /**
     * marginDp is converted to pixels once, here, and not on each layout pass.
     */
    private val margin = dpToPx(context, marginDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = margin
        outRect.right = margin
    }
}
