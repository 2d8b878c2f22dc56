/*
 * Builds a DashboardUserProfile from the user's names and the dashboard data's avatar; a null user
 * yields null, while missing data only leaves avatarUrl null.
 */
package uk.co.elvorix.ui.programme

import uk.co.elvorix.model.StaticDashboardData
import uk.co.elvorix.model.User
import uk.co.elvorix.ui.programme.list.DashboardUserProfile

internal fun buildDashboardUserProfile(
    user: User?,
    data: StaticDashboardData?,
): DashboardUserProfile? {
    val u = user ?: return null
    return DashboardUserProfile(
        firstName = u.firstName,
        lastName = u.lastName,
        avatarUrl = data?.userProfile?.avatarUrl,
    )
}
