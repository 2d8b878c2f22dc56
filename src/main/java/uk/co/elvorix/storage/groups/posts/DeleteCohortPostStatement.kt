/*
 * Soft-deletes post_metadata rows by cohort post id: the first binding sets pm_deleted_at, the
 * second is the id.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteCohortPostStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
  override fun createQuery(): String {
    val _query: String = "UPDATE post_metadata SET pm_deleted_at = ? WHERE pm_cohort_post_id = ?"
    return _query
  }
}
