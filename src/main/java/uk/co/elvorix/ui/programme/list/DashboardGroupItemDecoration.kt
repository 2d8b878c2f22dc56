/*
 * Draws one white rounded card behind the dashboard's graph rows and keeps their rounded clipping
 * in step with scrolling. On each draw it finds the visible coaching call and graph children,
 * stretches the card from just above the coaching call's bottom (or the list's top) down to the
 * last graph, and reports through onScroll a value from 0 to 1 that grows as the last graph nears
 * the top. applyRoundOutline lives in the companion object and needs only a view and its
 * RecyclerView.
 */
package uk.co.elvorix.ui.programme.list

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.utils.dpToFloat
import uk.co.elvorix.utils.dpToPx

class DashboardGroupItemDecoration(
    private val onScroll: (Float) -> Unit,
) : RecyclerView.ItemDecoration() {
    private val backgroundPaint =
        Paint().apply {
            color = Color.WHITE
        }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val coachingCallView =
            parent.children
                .firstOrNull {
                    parent.getChildViewHolder(it) is CoachingCallViewHolder
                }

        val firstGraphView =
            parent.children
                .firstOrNull {
                    parent.getChildViewHolder(it) is GraphsViewHolder
                }

        val lastGraphView =
            parent.children
                .lastOrNull {
                    parent.getChildViewHolder(it) is GraphsViewHolder
                }

        if (lastGraphView != null) {
            // 1. Calculate Bounds
            val rect = Rect()
            parent.getDecoratedBoundsWithMargins(lastGraphView, rect)

            val firstEpisodeTop =
                if (coachingCallView != null) {
                    Rect().let {
                        parent.getDecoratedBoundsWithMargins(coachingCallView, it)
                        // Starts the card 16dp above the coaching call's decorated bottom, clamped
                        // to 0 so it never begins above the list.
                        maxOf(0, it.bottom - coachingCallView.dpToPx(16))
                    }
                } else {
                    0
                }

            // Expand bounding box to cover correctly translated area of last child.
            val bounds = RectF(rect)
            // Follows the last graph's translationY and stops 16dp short of its decorated bottom.
            bounds.bottom += lastGraphView.translationY - lastGraphView.dpToFloat(16)
            bounds.top = firstEpisodeTop.toFloat()

            c.drawRoundRect(
                bounds,
                lastGraphView.dpToFloat(16),
                lastGraphView.dpToFloat(16),
                backgroundPaint,
            )

            // Update Outline for the Views in Holder
            applyRoundOutline(lastGraphView, parent)

            val totalScroll =
                lastGraphView.translationY + rect.bottom -
                    lastGraphView.dpToFloat(24) * 2

            if (totalScroll <= 0) {
                // At 1px per dp: a total of 0 gives 0, -8 gives 8/16 = 0.5, -12 gives 1, and
                // anything lower gives a ratio above 1 or, at -24, an infinite one, which coerceIn
                // clamps to 1.
                onScroll(
                    Math
                        .abs(
                            totalScroll /
                                (totalScroll + lastGraphView.dpToFloat(24)),
                        ).toFloat()
                        .coerceIn(0f, 1f),
                )
            } else {
                onScroll(0f)
            }
        } else {
            // With no graph row visible, an empty adapter reports 0 and any other list reports 1.
            if (state.itemCount < 1) {
                onScroll(0f)
            } else {
                onScroll(1f)
            }
        }

        // Outlines the first graph too when it is a separate view; graph rows between the two are
        // not touched here.
        if (firstGraphView != null && firstGraphView != lastGraphView) {
            applyRoundOutline(firstGraphView, parent)
        }
    }

    companion object {
        fun applyRoundOutline(
            view: View,
            parent: RecyclerView,
        ) {
            val rect = Rect()
            parent.getDecoratedBoundsWithMargins(view, rect)
            // A top of -rect.top puts the outline's upper edge at the list's top in the view's own
            // coordinates when nothing sits above the view, e.g. a decorated top of 300 gives an
            // outline starting at -300.
            val bounds =
                Rect(
                    0,
                    -rect.top,
                    parent.measuredWidth,
                    parent.bottom,
                )

            val outlineProvider = view.outlineProvider

            // An existing provider is only updated and invalidated so the outline is rebuilt;
            // otherwise a new one is installed with clipping enabled.
            if (outlineProvider is RoundOutlineProvider) {
                outlineProvider.bounds = bounds
                outlineProvider.radius = view.dpToFloat(16)
                view.invalidateOutline()
            } else {
                view.outlineProvider =
                    RoundOutlineProvider().apply {
                        this.bounds = bounds
                        radius = view.dpToFloat(16)
                    }
                view.clipToOutline = true
            }
        }
    }
}
