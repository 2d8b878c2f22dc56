/*
 * Reads at most one PostMetadataItem from a query run on storage.database. call() first looks up
 * all fifteen column indexes by name. If the cursor has a first row, it converts each column into
 * the constructor argument at the matching position: text columns stay nullable strings, counts
 * are read as longs, timestamps go through LocalDateTimeConverter, the mention list goes through
 * JsonConverter, and integer flags become booleans. Unlike the list and timestamp readers, this
 * one releases its query inside call() rather than on finalize.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.time.ZonedDateTime
import java.util.concurrent.Callable
import uk.co.elvorix.database.converters.JsonConverter
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.model.groups.PostMetadataItem

internal class PostMetadataDbStorage_Impl28(
  private val storage: PostMetadataDbStorage_Impl,
  private val query: RoomSQLiteQuery,
) :
  Callable<PostMetadataItem?> {
  override fun call(): PostMetadataItem? {
    val _cursor: Cursor = query(storage.database, query, false)
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing from the
      // result. These lookups run before moveToFirst(), so a missing column fails even when the
      // result is empty.
      val _cursorIndexOfGroupPostId: Int = getColumnIndexOrThrow(_cursor, "pm_group_post_id")
      val _cursorIndexOfCohortPostId: Int = getColumnIndexOrThrow(_cursor, "pm_cohort_post_id")
      val _cursorIndexOfPostId: Int = getColumnIndexOrThrow(_cursor, "pm_p_id")
      val _cursorIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, "pm_g_id")
      val _cursorIndexOfCohortId: Int = getColumnIndexOrThrow(_cursor, "pm_c_id")
      val _cursorIndexOfCommentsCount: Int = getColumnIndexOrThrow(_cursor, "pm_comments_count")
      val _cursorIndexOfAllCommentsCount: Int = getColumnIndexOrThrow(_cursor, "pm_all_comments_count")
      val _cursorIndexOfLikesCount: Int = getColumnIndexOrThrow(_cursor, "pm_likes_count")
      val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "pm_created_at")
      val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "pm_updated_at")
      val _cursorIndexOfDeletedAt: Int = getColumnIndexOrThrow(_cursor, "pm_deleted_at")
      val _cursorIndexOfMentionedUserIds: Int = getColumnIndexOrThrow(_cursor, "pm_mentioned_user_ids")
      val _cursorIndexOfLiked: Int = getColumnIndexOrThrow(_cursor, "pm_liked")
      val _cursorIndexOfOthersResponded: Int = getColumnIndexOrThrow(_cursor, "pm_others_responded")
      val _cursorIndexOfIsUnread: Int = getColumnIndexOrThrow(_cursor, "pm_is_unread")
      // This stays null when the cursor has no rows, so an empty result returns null instead of
      // throwing.
      var _result: PostMetadataItem? = null
      if (_cursor.moveToFirst()) {
        val _tmpGroupPostId: String?
        if (_cursor.isNull(_cursorIndexOfGroupPostId)) {
          _tmpGroupPostId = null
        } else {
          _tmpGroupPostId = _cursor.getString(_cursorIndexOfGroupPostId)
        }
        val _tmpCohortPostId: String?
        if (_cursor.isNull(_cursorIndexOfCohortPostId)) {
          _tmpCohortPostId = null
        } else {
          _tmpCohortPostId = _cursor.getString(_cursorIndexOfCohortPostId)
        }
        val _tmpPostId: String?
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId)
        }
        val _tmpGroupId: String?
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId)
        }
        val _tmpCohortId: String?
        if (_cursor.isNull(_cursorIndexOfCohortId)) {
          _tmpCohortId = null
        } else {
          _tmpCohortId = _cursor.getString(_cursorIndexOfCohortId)
        }
        val _tmpCommentsCount: Long
        // The counts are non-null Longs and are read without an isNull check.
        _tmpCommentsCount = _cursor.getLong(_cursorIndexOfCommentsCount)
        val _tmpAllCommentsCount: Long
        _tmpAllCommentsCount = _cursor.getLong(_cursorIndexOfAllCommentsCount)
        val _tmpLikesCount: Long
        _tmpLikesCount = _cursor.getLong(_cursorIndexOfLikesCount)
        val _tmpCreatedAt: ZonedDateTime?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt)
        }
        // The stored text, or null, goes to stringToZonedDateTime. The same read-then-convert
        // steps repeat for pm_updated_at and pm_deleted_at.
        _tmpCreatedAt = LocalDateTimeConverter.stringToZonedDateTime(_tmp)
        val _tmpUpdatedAt: ZonedDateTime?
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt)
        }
        _tmpUpdatedAt = LocalDateTimeConverter.stringToZonedDateTime(_tmp_1)
        val _tmpDeletedAt: ZonedDateTime?
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeletedAt)
        }
        _tmpDeletedAt = LocalDateTimeConverter.stringToZonedDateTime(_tmp_2)
        val _tmpMentionedUserIds: List<String>?
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfMentionedUserIds)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMentionedUserIds)
        }
        val _converter: JsonConverter = storage.jsonConverter
        // A NULL column skips fromStringList and yields a null list, so only non-null text is
        // parsed.
        _tmpMentionedUserIds = _tmp_3?.let { JsonConverter.fromStringList(it) }
        val _tmpLiked: Boolean
        // SQLite has no boolean type, so flags are stored as integers and any non-zero value reads
        // as true. For example, 1 and 2 both give true, while 0 gives false.
        _tmpLiked = _cursor.getInt(_cursorIndexOfLiked) != 0
        val _tmpOthersResponded: Boolean?
        val _tmp_4: Int?
        if (_cursor.isNull(_cursorIndexOfOthersResponded)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfOthersResponded)
        }
        if (_tmp_4 == null) {
          _tmpOthersResponded = null
        } else {
          _tmpOthersResponded = _tmp_4 != 0
        }
        val _tmpIsUnread: Boolean
        // Like pm_liked, pm_is_unread is read without isNull and ends up as a non-null Boolean.
        _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread) != 0
        // Arguments are passed by position, so their order must match the PostMetadataItem
        // constructor. Swapping two same-typed strings, such as groupId and cohortId, would still
        // compile but would mix up the fields.
        _result =
          PostMetadataItem(
            _tmpGroupPostId,
            _tmpCohortPostId,
            _tmpPostId,
            _tmpGroupId,
            _tmpCohortId,
            _tmpCommentsCount,
            _tmpAllCommentsCount,
            _tmpLikesCount,
            _tmpCreatedAt,
            _tmpUpdatedAt,
            _tmpDeletedAt,
            _tmpMentionedUserIds,
            _tmpLiked,
            _tmpOthersResponded,
            _tmpIsUnread,
          )
      }
      return _result
    } finally {
      // Both run in finally, so the cursor is closed and query.release() is called on every exit,
      // including a throw from a converter. close() comes first.
      _cursor.close()
      query.release()
    }
  }
}
