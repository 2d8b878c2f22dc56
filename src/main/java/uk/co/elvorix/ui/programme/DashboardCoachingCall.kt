/*
 * Builds a dashboard list with an optional coaching call item placed ahead of the given items.
 */
package uk.co.elvorix.ui.programme

import uk.co.elvorix.ui.programme.list.CoachingCallItem
import uk.co.elvorix.ui.programme.list.DashboardItem

internal fun addCoachingCall(
    items: List<DashboardItem>,
    coachingCallItem: CoachingCallItem?
): List<DashboardItem> {
    // The coaching call, when present, goes first
    return items.let {
        // A null item exits the let early, returning the input list as is.
        val coachingCall = coachingCallItem ?: return@let it
        listOf(coachingCall) + it
    }
}
