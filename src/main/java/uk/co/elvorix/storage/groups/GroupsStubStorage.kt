/*
 * GroupsStorage that holds no groups. Observation emits one empty list and then completes, so
 * observeGroup always yields a single null. Every write operation throws NotImplementedError.
 */
package uk.co.elvorix.storage.groups

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import uk.co.elvorix.model.groups.GroupItem

internal class GroupsStubStorage: GroupsStorage {
    override fun observeGroups() = flowOf(listOf<GroupItem>())
    /**
     * Derives the single-group flow from the list flow by taking the first group whose id equals
     * groupId, or null when no group matches.
     */
    override fun observeGroup(groupId: String) = observeGroups().map { groups -> groups.filter { it.id == groupId }.firstOrNull() }

    override fun insertAll(items: List<GroupItem>) { throw NotImplementedError("An operation is not implemented: Not yet implemented") }
    override fun delete(obj: GroupItem): Int { throw NotImplementedError("An operation is not implemented: Not yet implemented") }
    override fun update(obj: GroupItem): Int { throw NotImplementedError("An operation is not implemented: Not yet implemented") }
    override fun insert(obj: GroupItem): Long { throw NotImplementedError("An operation is not implemented: Not yet implemented") }
}
