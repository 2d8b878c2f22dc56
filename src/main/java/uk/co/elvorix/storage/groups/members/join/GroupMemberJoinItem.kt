/*
 * Room entity linking one group id to one member id per row.
 */
package uk.co.elvorix.storage.groups.members.join

import androidx.room.Entity

@Entity data class GroupMemberJoinItem(val groupId: String, val memberId: String)
