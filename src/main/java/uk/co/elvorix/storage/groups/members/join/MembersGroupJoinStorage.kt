/*
 * Room DAO for group-member join rows, adding a bulk delete.
 */
package uk.co.elvorix.storage.groups.members.join

import androidx.room.Dao

import uk.co.elvorix.storage.BaseDbStorage

@Dao interface MembersGroupJoinStorage : BaseDbStorage<GroupMemberJoinItem> {
    suspend fun deleteAll()
}
