/*
 * Declares the member queries Room generates code for, on top of the BaseDbStorage operations:
 * flows re-emitting on table changes for group, id-list and single-id lookups, plus one suspending
 * LIKE search.
 */
package uk.co.elvorix.storage.groups.members

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.storage.BaseDbStorage

@Dao
interface MembersStorage : BaseDbStorage<MemberItem> {
    @Query("SELECT * FROM members m JOIN group_members gm ON gm.m_id = m.m_id WHERE gm.g_id = :groupId")
    fun observeMembersInGroup(groupId: String?): Flow<List<MemberItem>>

    @Query("SELECT * FROM members WHERE m_id IN (:ids)")
    fun observeMembersByIds(ids: List<String?>) : Flow<List<MemberItem>>
    @Query("SELECT * FROM members WHERE m_fulltext LIKE :pattern")
    suspend fun searchMembers(pattern: String?): List<MemberItem>

    @Query("SELECT * FROM members WHERE m_id = :memberId LIMIT 1")
    fun observeMemberById(memberId: String): Flow<MemberItem?>

}
