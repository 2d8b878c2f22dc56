/*
 * Clears pm_liked and subtracts one from pm_likes_count for rows matching the bound cohort post
 * id; running it again subtracts one again.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UnlikeCohortPostStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
  override fun createQuery(): String {
    val _query: String = "UPDATE post_metadata SET pm_liked = 0, pm_likes_count = pm_likes_count - 1 WHERE pm_cohort_post_id = ?"
    return _query
  }
}
