package uk.co.elvorix.ui.programme

import uk.co.elvorix.ui.programme.list.GraphItem

/**
 * Graph item callback that does nothing.
 */
object GraphItemIgnorer: (GraphItem) -> Unit {
    /**
     * A singleton with an empty body, so taps passed here have no effect.
     */
    override fun invoke(graphItem: GraphItem) {}
}
