/*
 * Runs one prepared Room query and turns its first row, if there is one, into a CommentItem.
 * Column positions are looked up once by their c_-prefixed names. Each value is then read with a
 * null check. Date text goes through LocalDateTimeConverter, the mention list through
 * JsonConverter, and the responded flag is read from an integer. The cursor is closed and the
 * query released in finally, so the query object is given back after a single call.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomSQLiteQuery
import java.time.ZonedDateTime
import java.util.concurrent.Callable
import uk.co.elvorix.database.converters.JsonConverter
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.model.groups.CommentItem

/**
 * storage supplies the database, and query must already hold its bindings, since call only reads
 * the cursor.
 */
@Suppress("DEPRECATION")
internal class LatestCommentQuery(private val storage: PostMetadataDbStorage_Impl,
                                  private val query: RoomSQLiteQuery) : Callable<CommentItem?> {
  /**
   * Returns null when the cursor has no rows; when there are several, only the first is mapped and
   * the rest are ignored.
   */
  override fun call(): CommentItem? {
    val _db = storage.database
    val _cursor = query(_db, query, false)
    try {
      // getColumnIndexOrThrow throws if the query returns no column by this name, so the SQL must
      // return all twelve c_ column names looked up here.
      val _cursorIndexOfCId = getColumnIndexOrThrow(_cursor, "c_id")
      val _cursorIndexOfCPmGroupPostId = getColumnIndexOrThrow(_cursor,
          "c_pm_group_post_id")
      val _cursorIndexOfCPmCohortPostId = getColumnIndexOrThrow(_cursor,
          "c_pm_cohort_post_id")
      val _cursorIndexOfCParentId = getColumnIndexOrThrow(_cursor, "c_parent_id")
      val _cursorIndexOfCBody = getColumnIndexOrThrow(_cursor, "c_body")
      val _cursorIndexOfCCommentsCount = getColumnIndexOrThrow(_cursor,
          "c_comments_count")
      val _cursorIndexOfCDeletedAt = getColumnIndexOrThrow(_cursor, "c_deleted_at")
      val _cursorIndexOfCCreatedAt = getColumnIndexOrThrow(_cursor, "c_created_at")
      val _cursorIndexOfCUpdatedAt = getColumnIndexOrThrow(_cursor, "c_updated_at")
      val _cursorIndexOfCMentionedUserIds = getColumnIndexOrThrow(_cursor,
          "c_mentioned_user_ids")
      val _cursorIndexOfCAuthorId = getColumnIndexOrThrow(_cursor, "c_author_id")
      val _cursorIndexOfCOthersResponded = getColumnIndexOrThrow(_cursor,
          "c_others_responded")
      val _result: CommentItem?
      if (_cursor.moveToFirst()) {
        val _tmpCId: String?
        if (_cursor.isNull(_cursorIndexOfCId)) {
          _tmpCId = null
        } else {
          _tmpCId = _cursor.getString(_cursorIndexOfCId)
        }
        val _tmpCPmGroupPostId: String?
        if (_cursor.isNull(_cursorIndexOfCPmGroupPostId)) {
          _tmpCPmGroupPostId = null
        } else {
          _tmpCPmGroupPostId = _cursor.getString(_cursorIndexOfCPmGroupPostId)
        }
        val _tmpCPmCohortPostId: String?
        if (_cursor.isNull(_cursorIndexOfCPmCohortPostId)) {
          _tmpCPmCohortPostId = null
        } else {
          _tmpCPmCohortPostId = _cursor.getString(_cursorIndexOfCPmCohortPostId)
        }
        val _tmpCParentId: String?
        if (_cursor.isNull(_cursorIndexOfCParentId)) {
          _tmpCParentId = null
        } else {
          _tmpCParentId = _cursor.getString(_cursorIndexOfCParentId)
        }
        val _tmpCBody: String?
        if (_cursor.isNull(_cursorIndexOfCBody)) {
          _tmpCBody = null
        } else {
          _tmpCBody = _cursor.getString(_cursorIndexOfCBody)
        }
        // Read without a null check, so the count is treated as present in every row.
        val _tmpCCommentsCount: Long
        _tmpCCommentsCount = _cursor.getLong(_cursorIndexOfCCommentsCount)
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfCDeletedAt)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCDeletedAt)
        }
        // When c_deleted_at is NULL the converter receives null, and its result stays nullable, so
        // a comment that is not deleted can carry a null deletion time.
        val _tmpCDeletedAt: ZonedDateTime? = LocalDateTimeConverter.stringToZonedDateTime(_tmp)
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfCCreatedAt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCCreatedAt)
        }
        val _tmpCCreatedAt: ZonedDateTime? = LocalDateTimeConverter.stringToZonedDateTime(_tmp_1)
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfCUpdatedAt)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCUpdatedAt)
        }
        val _tmpCUpdatedAt: ZonedDateTime? = LocalDateTimeConverter.stringToZonedDateTime(_tmp_2)
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfCMentionedUserIds)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCMentionedUserIds)
        }
        // Mentioned ids are JSON text in a NOT NULL column.
        val _tmpCMentionedUserIds: List<String> = JsonConverter.fromStringList(_tmp_3!!)
        val _tmpCAuthorId: String?
        if (_cursor.isNull(_cursorIndexOfCAuthorId)) {
          _tmpCAuthorId = null
        } else {
          _tmpCAuthorId = _cursor.getString(_cursorIndexOfCAuthorId)
        }
        val _tmpCOthersResponded: Boolean?
        val _tmp_4: Int?
        if (_cursor.isNull(_cursorIndexOfCOthersResponded)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfCOthersResponded)
        }
        // The flag is stored as an integer: 0 maps to false and any other value to true, while
        // NULL stays null instead of defaulting to false.
        _tmpCOthersResponded = _tmp_4?.let { it != 0 }
        // c_id, c_created_at and c_updated_at are asserted non-null here, so a matched row lacking
        // any of them throws NullPointerException instead of giving a null result.
        _result = CommentItem(_tmpCId!!,_tmpCPmGroupPostId,_tmpCPmCohortPostId,_tmpCParentId,_tmpCBody,_tmpCCommentsCount,_tmpCDeletedAt,_tmpCCreatedAt!!,_tmpCUpdatedAt!!,_tmpCMentionedUserIds,_tmpCAuthorId,_tmpCOthersResponded)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      query.release()
    }
  }
}
