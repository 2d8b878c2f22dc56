/*
 * Helpers for the touch listener: they copy a laid-out, attached scroll view's window bounds into
 * a Rect, throwing otherwise, and provide a shared linear interpolator.
 */
package uk.co.elvorix.ui.login

import android.graphics.Rect
import android.view.animation.LinearInterpolator
import androidx.core.widget.NestedScrollView

@Suppress("DEPRECATION")
fun NestedScrollView.copyBoundsInWindow(rect: Rect) {
    if (isLaidOut && isAttachedToWindow) {
        rect.set(0, 0, width, height)
        this.getLocationInWindow(location)
        rect.offset(location[0], location[1])
    } else {
        throw IllegalArgumentException("Can not copy bounds as view is not laid out or attached to window")
    }

}

/**
 * Scratch buffer reused by every call.
 */
private val location = IntArray(2)
val interpolator = LinearInterpolator()
