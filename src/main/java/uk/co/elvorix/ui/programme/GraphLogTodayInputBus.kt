/*
 * Event bus subclass carrying GraphItem values under its own event name.
 */
package uk.co.elvorix.ui.programme

import uk.co.elvorix.bus.Bus
import uk.co.elvorix.ui.programme.list.GraphItem

class GraphLogTodayInputBus : Bus<GraphItem>(null) {
    override val eventName = "DashboardGraphLogTodayInput"
}
