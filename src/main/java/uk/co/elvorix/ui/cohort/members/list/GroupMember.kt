/*
 * Maps a raw group member into the display form the members list binds, hiding the details of
 * suspended accounts.
 */
package uk.co.elvorix.ui.cohort.members.list

import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.service.content.ApiUserState

data class GroupMember(
    val id: String,
    val name: String?,
    val avatarUrl: String?,
    val isOwner: Boolean,
) {
    companion object {
        /**
         * A suspended member becomes "Unknown" with no avatar; otherwise a null firstName becomes
         * "Unnamed".
         */
        fun fromMemberItem(m: MemberItem, isOwner: Boolean) = GroupMember(
            id = m.id,
            name = if (m.state == ApiUserState.SUSPENDED) "Unknown" else (m.firstName ?: "Unnamed"),
            avatarUrl = if (m.state == ApiUserState.SUSPENDED) null else m.avatarUrl,
            isOwner = isOwner,
        )
    }
}
