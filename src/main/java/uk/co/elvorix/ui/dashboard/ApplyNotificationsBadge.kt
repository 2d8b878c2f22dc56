/*
 * Toggles the notifications badge; no-op when the binding is null.
 */
package uk.co.elvorix.ui.dashboard

import uk.co.elvorix.utils.setVisible

internal fun DashboardFragment.applyNotificationsBadge(count: Boolean) {

    _binding?.run { activityNotificationsBadge.setVisible(count) }

}
