/*
 * Reports a toolbar alpha on each draw pass of a weekly progress list. Once the first visible
 * position is past 0, it reports 1 without searching the children. Otherwise it finds the first
 * WeekHeaderHolder child in layout order and fades in as that header's top passes the list top.
 */
package uk.co.elvorix.ui.programme.list

import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import uk.co.elvorix.ui.weekly_progress.list.WeekHeaderHolder
import uk.co.elvorix.utils.dpToFloat

class WeeklyProgressToolbarAlphaDecoration<T : RecyclerView.ViewHolder>(private val callback: (Float) -> Unit) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // This cast throws if the list's layout manager is not a LinearLayoutManager.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        if (firstVisiblePosition > 0) {
            callback(1f)
            return
        }

        val toggleView = parent.children.find {
            WeekHeaderHolder::class.java.isAssignableFrom(parent.getChildViewHolder(it)::class.java)
        }

        if (toggleView != null) {

            val childRect = Rect()
            parent.getDecoratedBoundsWithMargins(toggleView, childRect)

            val bottomY = childRect.bottom + toggleView.translationY
            // Subtracting the decorated height leaves the header's top plus its translation, which
            // becomes non-positive once the header reaches the list top.
            val distanceToTopOfScreen = bottomY - childRect.height()

            if (distanceToTopOfScreen <= 0) {
                // For example, a header top 1 dp above the list top gives 1/3. At 2 dp above, it
                // gives 2/2 = 1, and anything beyond coerces to 1.
                val alphaValue = (abs(distanceToTopOfScreen / (distanceToTopOfScreen + toggleView.dpToFloat(4)))).coerceIn(0f, 1f)
                callback(alphaValue)
            } else {
                callback(0f)
            }
        } else {
            // When no header is on screen, an empty list reports 0 and any other list reports 1.
            if (state.itemCount < 1) {
                callback(0f)
            } else {
                callback(1f)
            }
        }
    }
}
