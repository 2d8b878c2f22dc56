/*
 * Adds vertical spacing between RecyclerView rows by comparing each row's view type with the next
 * row's type. An 8dp bottom gap goes under a type 2 or 6 row followed by another type 2 or 6 row,
 * and under a type 3 row followed by one of them. A type 5 row gets a top offset that moves it
 * toward the list's vertical middle. Nothing is drawn.
 */
package uk.co.elvorix.ui.cohort.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.utils.dpToPx

@UnstableApi
class CohortsDividerItemDecoration() : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound report a negative adapter position, and they keep
        // the default offsets.
        if (position < 0) {
            return
        }

        val currentItemType = parent.adapter!!.getItemViewType(position)
        val nextItemType = parent.adapter!!.getItemViewType(position + 1)

        if ((currentItemType == 2 || currentItemType == 6) && (nextItemType == 2 || nextItemType == 6)) {
            outRect.bottom += view.dpToPx(8)
        } else if (currentItemType == 3 && (nextItemType == 2 || nextItemType == 6)) {
            outRect.bottom += view.dpToPx(8)
        }

        if (currentItemType == 5) {
            val dpOffset = view.dpToPx(44)
            val itemHeight = view.measuredHeight
            // Example: with a 1000px list, a 200px item and 44dp equal to 88px, the top offset
            // grows by 500 - 200 - 88 = 212px.
            outRect.top += (parent.measuredHeight / 2f - itemHeight - dpOffset).toInt()
        }
    }

    override fun onDraw(
        c: android.graphics.Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // No custom drawing needed for this decoration.
    }
}
