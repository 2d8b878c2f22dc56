/*
 * Room deletion adapter for PostMetadataItem. Each entity is matched by its groupPostId and
 * cohortPostId pair, which are bound as parameters 1 and 2 of the DELETE.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import uk.co.elvorix.model.groups.PostMetadataItem

internal class PostMetadataDbStorage_Impl2(database: RoomDatabase) :
  EntityDeletionOrUpdateAdapter<PostMetadataItem>(database) {
  override fun createQuery(): String = "DELETE FROM `post_metadata` WHERE `pm_group_post_id` = ? AND `pm_cohort_post_id` = ?"

  /**
   * A null id binds SQL NULL, and `= NULL` is never true in SQLite, so such an entity deletes no
   * rows.
   */
  override fun bind(statement: SupportSQLiteStatement, entity: PostMetadataItem) {
    if (entity.groupPostId == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, entity.groupPostId)
    }
    if (entity.cohortPostId == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, entity.cohortPostId)
    }
  }
}
