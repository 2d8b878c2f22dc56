/*
 * Generic write operations that database-backed storages share for one entity type T.
 */
package uk.co.elvorix.storage

interface BaseDbStorage<T> {
    fun delete(t: T): Int

    fun update(t: T): Int

    fun insert(t: T): Long

    fun insertAll(events: List<T>)
}
