/*
 * Holds a dashboard user's names and avatar URL, any of them nullable, with hand-written value
 * equality: two profiles are equal when all three fields match, null matching null.
 */
package uk.co.elvorix.ui.programme.list

class DashboardUserProfile(
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,
) {
    override fun toString(): String =
        "DashboardUserProfile(firstName=$firstName, lastName=$lastName, avatarUrl=$avatarUrl)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardUserProfile) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (avatarUrl != other.avatarUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0, so a profile with all three fields null hashes to 0.
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        return result
    }
}
