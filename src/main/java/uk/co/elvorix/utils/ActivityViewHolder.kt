package uk.co.elvorix.utils

import android.view.View
import android.view.ViewGroup

/** The layouts the content resizer works on are plain view groups. */
typealias FluidContentResizerLayout = ViewGroup

data class ActivityViewHolder(
    var nonResizableLayout: FluidContentResizerLayout? = null,
    var resizableLayout: FluidContentResizerLayout? = null,
    var contentView: View? = null
) {
    /**
     * An empty companion lets extensions be declared on the type itself.
     */
    companion object
}
