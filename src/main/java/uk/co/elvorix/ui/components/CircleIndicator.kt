/*
 * Draws one dot per adapter item of a ViewPager2 and keeps the count and the selected index in
 * step with the pager. setViewPager moves both listeners to the new pager and calls refresh, which
 * reads the item count and the current item, then requests a layout and a redraw. A page change
 * only redraws, because the view's size depends on the count alone. onMeasure and onDraw use the
 * same width formula, so the row sits centred.
 */
package uk.co.elvorix.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import uk.co.elvorix.pro.R

/**
 * A row of dots, one per page of a ViewPager2, with the current page's dot filled in.
 */
class CircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val density = context.resources.displayMetrics.density
    /**
     * Sizes scale with density: at density 2 the radius is 7 px and the gap is 16 px.
     */
    private val radius = 3.5f * density
    private val gap = 8f * density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.rnt_teal_500)
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.rnt_grey_300)
    }

    private var pager: ViewPager2? = null
    var pageCount = 0
        private set
    var currentPage = 0
        private set

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            invalidate()
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = refresh()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refresh()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refresh()
    }

    /**
     * Follows the given pager (and its adapter's item count) from now on.
     */
    fun setViewPager(viewPager: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(pageCallback)
        // runCatching swallows the exception an adapter throws when this observer was never
        // registered on it.
        pager?.adapter?.let { runCatching { it.unregisterAdapterDataObserver(dataObserver) } }
        pager = viewPager
        viewPager.registerOnPageChangeCallback(pageCallback)
        // Only the adapter present at this moment is observed, so the pager's adapter must be set
        // before this call.
        viewPager.adapter?.registerAdapterDataObserver(dataObserver)
        refresh()
    }

    private fun refresh() {
        pageCount = pager?.adapter?.itemCount ?: 0
        currentPage = pager?.currentItem ?: 0
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With 3 pages at density 2 the width is 3 × 14 + 2 × 16 = 74 px. coerceAtLeast keeps an
        // empty pager at 0 rather than minus one gap.
        val width = (pageCount * 2 * radius + (pageCount - 1).coerceAtLeast(0) * gap).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * radius).toInt() + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount <= 0) return
        val total = pageCount * 2 * radius + (pageCount - 1) * gap
        // In a 100 px wide view with that row, the first centre is at (100 − 74) / 2 + 7 = 20, and
        // the next two are at 50 and 80.
        var x = (width - total) / 2f + radius
        val y = height / 2f
        for (i in 0 until pageCount) {
            canvas.drawCircle(x, y, radius, if (i == currentPage) selectedPaint else paint)
            x += 2 * radius + gap
        }
    }
}
