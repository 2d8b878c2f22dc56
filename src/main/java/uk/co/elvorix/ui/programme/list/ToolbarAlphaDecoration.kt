/*
 * On each RecyclerView draw pass, computes a toolbar alpha and reports it through the callback. It
 * picks the last child whose holder is viewClass or a subclass. The alpha then rises from 0 as
 * that child's bottom moves above 48 dp from the list top.
 */
package uk.co.elvorix.ui.programme.list

import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import uk.co.elvorix.utils.dpToFloat

class ToolbarAlphaDecoration<T : RecyclerView.ViewHolder>(val viewClass: Class<*>, private val callback: (Float) -> Unit) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val toggleView = parent.children.findLast {
            viewClass.isAssignableFrom(parent.getChildViewHolder(it)::class.java)
        }

        if (toggleView != null) {

            val childRect = Rect()
            parent.getDecoratedBoundsWithMargins(toggleView, childRect)

            val bottomY = childRect.bottom + toggleView.translationY
            val distanceToTopOfScreen = bottomY - (toggleView.dpToFloat(24) * 2)

            if (distanceToTopOfScreen <= 0) {
                // Ramps from 0 to 1 as the distance goes from 0 to -24 dp. With d = 24 dp, a
                // distance of -6 dp gives 6/18 ≈ 0.33, and -12 dp or below coerces to 1.
                val alphaValue = (abs(distanceToTopOfScreen / (distanceToTopOfScreen + toggleView.dpToFloat(24)))).coerceIn(0f, 1f)
                callback(alphaValue)
            } else {
                callback(0f)
            }

        } else {

            // With no matching child on screen, an empty list reports 0 and any other list reports
            // 1.
            if (state.itemCount < 1) {
                callback(0f)
            } else {
                callback(1f)
            }

        }

    }

}
