/*
 * Binds a separate week header holder to the week of the first visible row on each draw pass, and
 * pushes it upward as the next header scrolls in. It requires a LinearLayoutManager and a
 * WeeklyProgressAdapter, reads items by position, and compares item ids against the header view's
 * tag before rebinding.
 */
package uk.co.elvorix.ui.weekly_progress.list

import android.graphics.Canvas
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WeekStickyHeaderDecoration(val header: WeekHeaderHolder) : RecyclerView.ItemDecoration() {
    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        // No visible row, such as an empty list, leaves the header as it is.
        if (position < 0) {
            return
        }

        val adapter = parent.adapter
        // View type 1 is a week header row
        if (adapter != null && adapter.getItemViewType(position) == 1) {
            if (adapter.getItemId(position) != header.itemView.tag) {
                val progressAdapter = adapter as WeeklyProgressAdapter
                val item = progressAdapter.items[position] as WeekHeaderItem
                header.bind(item, progressAdapter.onWeekHeaderClick)
                header.itemView.translationY = 0f
            }
            return
        }

        // The first visible row is content here, so the row just above it is taken as its week
        // header.
        if (adapter?.getItemId(position - 1) != header.itemView.tag) {
            val progressAdapter = adapter as WeeklyProgressAdapter
            val item = progressAdapter.items[position - 1] as WeekHeaderItem
            header.bind(item, progressAdapter.onWeekHeaderClick)
            header.itemView.translationY = 0f
        }

        val nextHeader = parent.findViewHolderForAdapterPosition(position + 1)
        if (nextHeader !is WeekHeaderHolder) {
            return
        }

        with(nextHeader.itemView) {
            // With height 100 and next header top 40, translationY becomes 40 − 100 = −60 and the
            // next header's background alpha becomes 0.6.
            if (top < header.itemView.measuredHeight) {
                header.itemView.translationY = parent.top.toFloat() - header.itemView.measuredHeight - (parent.top - top)
                nextHeader.binding.backgroundView.alpha = 1f - top.toFloat() / header.itemView.measuredHeight
            } else {
                nextHeader.binding.backgroundView.alpha = 0f
            }
        }
    }
}
