/*
 * Appends a commitments item, then a macros item, to the dashboard list, each only when the
 * dashboard data carries the matching value.
 */
package uk.co.elvorix.ui.programme

import okhttp3.internal.toImmutableList
import uk.co.elvorix.model.StaticDashboardData
import uk.co.elvorix.ui.programme.list.CommitmentsItem
import uk.co.elvorix.ui.programme.list.DashboardItem
import uk.co.elvorix.ui.programme.list.MacrosItem

internal fun addCommitmentsAndMacros(
    items: List<DashboardItem>,
    dashboardData: StaticDashboardData?
): List<DashboardItem> {
    // Works on a copy, so the caller's list is unchanged; null data adds nothing.
    return items.toMutableList().apply {
        dashboardData?.userProfile?.let { userProfile ->
            add(CommitmentsItem(userProfile))
        }
        dashboardData?.macros?.let { macros ->
            add(MacrosItem(macros))
        }
    }.toImmutableList()
}
