package uk.co.elvorix.storage.groups.members

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import uk.co.elvorix.model.groups.MemberItem

class MembersStubStorage : MembersStorage {
  // Nothing backs this stub, so collecting these sources fails.
  private val allMembers: Flow<List<MemberItem>> = flow { throw NullPointerException() }
  private val groupJoins: Flow<Map<String, List<String>>> = flow { throw NullPointerException() }

  override fun observeAll(memberIds: List<String>): Flow<List<MemberItem>> = TODO("Not yet implemented")

  override suspend fun findMember(memberId: String): MemberItem? = TODO("Not yet implemented")

  override fun insertAll(obj: List<MemberItem>): Unit = throw NullPointerException()

  override fun observeMemberById(memberId: String): Flow<MemberItem?> {
    // Emits null when no member has this id.
    return allMembers.map { members -> members.find { it.id == memberId } }
  }

  override fun observeMembersInGroup(groupId: String): Flow<List<MemberItem>> {
    // Emits only after both sources have emitted, then again whenever either changes.
    return combine(allMembers, groupJoins) { members, joinMap ->
      val ids = joinMap[groupId]
      // A group missing from joinMap gives a null ids list, which yields an empty list rather than
      // every member.
      members.filter { ids?.contains(it.id) == true }
    }
  }
}
