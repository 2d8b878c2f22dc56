/*
 * Sets pm_liked and adds one to pm_likes_count for rows matching the bound cohort post id; running
 * it again adds one again.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class LikeCohortPostStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
  override fun createQuery(): String {
    val _query: String = "UPDATE post_metadata SET pm_liked = 1, pm_likes_count = pm_likes_count + 1 WHERE pm_cohort_post_id = ?"
    return _query
  }
}
