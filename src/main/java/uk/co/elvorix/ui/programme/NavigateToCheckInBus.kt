package uk.co.elvorix.ui.programme

import java.time.LocalDate
import uk.co.elvorix.bus.Bus

/**
 * Bus event asking the dashboard to navigate to a check-in.
 */
class NavigateToCheckInBus : Bus<Pair<Int, LocalDate>>(null) {
    /**
     * Payload is an Int paired with a LocalDate; each bus has its own event name.
     */
    override val eventName = "DashboardNavigateToCheckIn"
}
