/*
 * Group persistence contract: base database operations on GroupItem, plus flows that observe all
 * groups or one group by id.
 */
package uk.co.elvorix.storage.groups

import kotlinx.coroutines.flow.Flow
import uk.co.elvorix.model.groups.GroupItem
import uk.co.elvorix.storage.BaseDbStorage

interface GroupsStorage: BaseDbStorage<GroupItem> {
    fun observeGroups(): Flow<List<GroupItem>>
    fun observeGroup(groupId: String): Flow<GroupItem?>
}
