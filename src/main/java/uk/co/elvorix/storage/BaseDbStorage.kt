package uk.co.elvorix.storage

import uk.co.elvorix.model.groups.GroupItem

/**
 * Common operations shared by storages of any entity type T.
 */
interface BaseDbStorage<T> {
    fun countInGroup(group: GroupItem): Int

    fun delete(t: T): Int

    fun insert(t: T): Long

    fun insertAll(events: List<T>)
}
