/*
 * Room update adapter for PostMetadataItem. bind() fills the seventeen parameters of an UPDATE OR
 * REPLACE on post_metadata: parameters 1 to 15 set every column from the entity, and 16 and 17
 * repeat groupPostId and cohortPostId to select the row. Timestamps are written through
 * LocalDateTimeConverter, the mention list as Gson JSON, and booleans as 1 or 0.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.EntityDeletionOrUpdateAdapter
import com.google.gson.Gson
import androidx.sqlite.db.SupportSQLiteStatement
import uk.co.elvorix.database.AppDatabase_Impl
import uk.co.elvorix.database.converters.JsonConverter
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.model.groups.PostMetadataItem

internal class PostMetadataDbStorage_Impl3(
  val storage: PostMetadataDbStorage_Impl,
  database: AppDatabase_Impl,
) :
  EntityDeletionOrUpdateAdapter<PostMetadataItem>(database) {
  /**
   * OR REPLACE means that when the new values cause a uniqueness conflict, SQLite deletes the
   * conflicting row instead of failing the update.
   */
  override fun createQuery(): String =
    "UPDATE OR REPLACE `post_metadata` SET `pm_group_post_id` = ?,`pm_cohort_post_id` = ?,`pm_p_id` = ?,`pm_g_id` = ?,`pm_c_id` = ?,`pm_comments_count` = ?,`pm_all_comments_count` = ?,`pm_likes_count` = ?,`pm_created_at` = ?,`pm_updated_at` = ?,`pm_deleted_at` = ?,`pm_mentioned_user_ids` = ?,`pm_liked` = ?,`pm_others_responded` = ?,`pm_is_unread` = ? WHERE `pm_group_post_id` = ? AND `pm_cohort_post_id` = ?"

  /**
   * Parameter numbers follow the column order in createQuery(), so adding a column shifts the two
   * WHERE parameters, 16 and 17, up.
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
    if (entity.postId == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, entity.postId)
    }
    if (entity.groupId == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, entity.groupId)
    }
    if (entity.cohortId == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, entity.cohortId)
    }
    statement.bindLong(6, entity.commentsCount)
    statement.bindLong(7, entity.allCommentsCount)
    statement.bindLong(8, entity.likesCount)
    val _converter: LocalDateTimeConverter = storage.dateTimeConverter
    // createdAt, updatedAt and deletedAt each go through zonedDateTimeToString, and a null result
    // binds NULL to parameter 9, 10 or 11.
    val _tmp: String? = LocalDateTimeConverter.zonedDateTimeToString(entity.createdAt)
    if (_tmp == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, _tmp)
    }
    val _tmp_1: String? = LocalDateTimeConverter.zonedDateTimeToString(entity.updatedAt)
    if (_tmp_1 == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, _tmp_1)
    }
    val _tmp_2: String? = LocalDateTimeConverter.zonedDateTimeToString(entity.deletedAt)
    if (_tmp_2 == null) {
      statement.bindNull(11)
    } else {
      statement.bindString(11, _tmp_2)
    }
    val _converter_1: JsonConverter = storage.jsonConverter
    // A null list gives a null string, which binds NULL to parameter 12.
    val _tmp_3: String? = entity.mentionedUserIds?.let { Gson().toJson(it) }
    if (_tmp_3 == null) {
      statement.bindNull(12)
    } else {
      statement.bindString(12, _tmp_3)
    }
    // liked is stored as an integer: true binds 1 and false binds 0.
    val _tmp_4: Int = if (entity.liked) {
      1
    } else {
      0
    }
    statement.bindLong(13, _tmp_4.toLong())
    // othersResponded keeps three states: null binds NULL, true binds 1 and false binds 0. The
    // single-row reader maps these back to null, true and false.
    val _tmp_5: Boolean? = entity.othersResponded
    val _tmp_6: Int?
    if (_tmp_5 == null) {
      _tmp_6 = null
    } else {
      _tmp_6 = if (_tmp_5) {
        1
      } else {
        0
      }
    }
    if (_tmp_6 == null) {
      statement.bindNull(14)
    } else {
      statement.bindLong(14, _tmp_6.toLong())
    }
    val _tmp_7: Int = if (entity.isUnread) {
      1
    } else {
      0
    }
    statement.bindLong(15, _tmp_7.toLong())
    // The WHERE clause uses the entity's own ids, and parameters 1 and 2 write the same values
    // back. A null id binds NULL, which `=` never matches, so no row is updated.
    if (entity.groupPostId == null) {
      statement.bindNull(16)
    } else {
      statement.bindString(16, entity.groupPostId)
    }
    if (entity.cohortPostId == null) {
      statement.bindNull(17)
    } else {
      statement.bindString(17, entity.cohortPostId)
    }
  }
}
