/*
 * Supplies a rounded-rectangle outline whose bounds and corner radius are taken from this
 * provider's own mutable fields, not from the view.
 */
package uk.co.elvorix.ui.programme.list

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider : ViewOutlineProvider() {
    var bounds: Rect? = null
    var radius: Float = 0f

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(bounds, radius)
    }
}
