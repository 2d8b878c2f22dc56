/*
 * Represents the dashboard's commitments entry, which wraps one user profile and is equal to
 * another entry exactly when the two profiles are equal.
 */
package uk.co.elvorix.ui.programme.list

import uk.co.elvorix.service.content.ApiUserProfile

class CommitmentsItem(
    val userProfile: ApiUserProfile,
) : DashboardItem {
    override val id = "commitments"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance is never equal to this
        // type.
        if (javaClass != other?.javaClass) return false

        other as CommitmentsItem

        if (userProfile != other.userProfile) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userProfile.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String = "CommitmentsItem(userProfile=$userProfile)"
}
