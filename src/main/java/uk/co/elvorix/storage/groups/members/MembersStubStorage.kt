/*
 * Serves member queries as flows derived from two private sources: allMembers and groupJoins, a
 * map from group id to member ids. Lookups map allMembers, and group membership combines both
 * sources, so results re-emit whenever either source emits.
 */
package uk.co.elvorix.storage.groups.members

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import uk.co.elvorix.model.groups.MemberItem

class MembersStubStorage : MembersStorage {
  // Nothing backs this stub, so collecting these sources fails.
  private val allMembers: Flow<List<MemberItem>> = flow { throw NullPointerException() }
  private val groupJoins: Flow<Map<String, List<String>>> = flow { throw NullPointerException() }

  /**
   * Keeps the order of allMembers rather than the order of ids, and repeated ids yield no repeated
   * members.
   */
  override fun observeMembersByIds(ids: List<String?>): Flow<List<MemberItem>> =
    allMembers.map { members -> members.filter { it.id in ids } }

  suspend fun findMember(memberId: String): MemberItem? = TODO("Not yet implemented")

  // The % wildcards of the LIKE pattern are dropped and the rest is matched as a substring.
  override suspend fun searchMembers(pattern: String?): List<MemberItem> =
    allMembers.first().filter { m -> pattern != null && m.fulltext?.contains(pattern.trim('%'), ignoreCase = true) == true }

  override fun insertAll(obj: List<MemberItem>): Unit = throw NullPointerException()

  override fun insert(t: MemberItem): Long = throw NullPointerException()

  override fun delete(t: MemberItem): Int = throw NullPointerException()

  override fun update(t: MemberItem): Int = throw NullPointerException()

  override fun observeMemberById(memberId: String): Flow<MemberItem?> {
    // Emits the first member with that id, or null when none matches.
    return allMembers.map { members -> members.find { it.id == memberId } }
  }

  override fun observeMembersInGroup(groupId: String?): Flow<List<MemberItem>> {
    // A groupId absent from joinMap gives null ids, so the filter emits an empty list.
    return combine(allMembers, groupJoins) { members, joinMap ->
      val ids = joinMap[groupId]
      members.filter { ids?.contains(it.id) == true }
    }
  }
}
