/*
 * Bus with a Unit payload under the event name NavigateUpFromPostDetail.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.bus.Bus

internal class NavigateUpBus : Bus<Unit>(null) {
    override val eventName = "NavigateUpFromPostDetail"
}
