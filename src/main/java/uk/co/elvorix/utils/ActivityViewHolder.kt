package uk.co.elvorix.utils

import android.view.View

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
