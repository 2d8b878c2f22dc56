/*
 * Runs a prepared Room statement against the database held by PostMetadataDbStorage_Impl and turns
 * the first row of the result into a CommentItem, or returns null when no row comes back. Column
 * positions are looked up by name once. The row is then read field by field through the JSON and
 * date converters. The cursor and the statement are both released before call returns or throws.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import uk.co.elvorix.database.converters.JsonConverter
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.model.groups.CommentItem

/**
 * Holds the storage whose database is queried and the statement to run. Unlike the post queries in
 * this package, which keep their statement until finalize, this class releases its statement at
 * the end of call.
 */
internal class CommentQuery(
    val storage: PostMetadataDbStorage_Impl,
    val statement: RoomSQLiteQuery
) : Callable<CommentItem?> {

    override fun call(): CommentItem? {
        val _cursor: Cursor = query(storage.database, statement, false)
        try {
            // Each lookup throws if the named column is missing from the result, so a statement
            // that omits any of these c_ columns fails here before any row is read.
            val _cursorIndexOfCId = getColumnIndexOrThrow(_cursor, "c_id")
            val _cursorIndexOfCPmGroupPostId = getColumnIndexOrThrow(_cursor, "c_pm_group_post_id")
            val _cursorIndexOfCPmCohortPostId = getColumnIndexOrThrow(_cursor, "c_pm_cohort_post_id")
            val _cursorIndexOfCParentId = getColumnIndexOrThrow(_cursor, "c_parent_id")
            val _cursorIndexOfCBody = getColumnIndexOrThrow(_cursor, "c_body")
            val _cursorIndexOfCCommentsCount = getColumnIndexOrThrow(_cursor, "c_comments_count")
            val _cursorIndexOfCDeletedAt = getColumnIndexOrThrow(_cursor, "c_deleted_at")
            val _cursorIndexOfCCreatedAt = getColumnIndexOrThrow(_cursor, "c_created_at")
            val _cursorIndexOfCUpdatedAt = getColumnIndexOrThrow(_cursor, "c_updated_at")
            val _cursorIndexOfCMentionedUserIds = getColumnIndexOrThrow(_cursor, "c_mentioned_user_ids")
            val _cursorIndexOfCAuthorId = getColumnIndexOrThrow(_cursor, "c_author_id")
            val _cursorIndexOfCOthersResponded = getColumnIndexOrThrow(_cursor, "c_others_responded")
            var _result: CommentItem? = null
            // Only the first row is read. A query matching three comments yields the first of
            // them, and an empty result leaves _result null.
            if (_cursor.moveToFirst()) {
                // c_others_responded keeps NULL as null and maps any nonzero value to true (2 →
                // true). c_comments_count is read with getLong without a null check. c_id, c_created_at,
                // c_updated_at and c_mentioned_user_ids are NOT NULL columns and are read as such.
                val commentItem = CommentItem(_cursor.getString(_cursorIndexOfCId), if (_cursor.isNull(_cursorIndexOfCPmGroupPostId)) null else _cursor.getString(_cursorIndexOfCPmGroupPostId), if (_cursor.isNull(_cursorIndexOfCPmCohortPostId)) null else _cursor.getString(_cursorIndexOfCPmCohortPostId), if (_cursor.isNull(_cursorIndexOfCParentId)) null else _cursor.getString(_cursorIndexOfCParentId), if (_cursor.isNull(_cursorIndexOfCBody)) null else _cursor.getString(_cursorIndexOfCBody), _cursor.getLong(_cursorIndexOfCCommentsCount), LocalDateTimeConverter.stringToZonedDateTime(if (_cursor.isNull(_cursorIndexOfCDeletedAt)) null else _cursor.getString(_cursorIndexOfCDeletedAt)), LocalDateTimeConverter.stringToZonedDateTime(if (_cursor.isNull(_cursorIndexOfCCreatedAt)) null else _cursor.getString(_cursorIndexOfCCreatedAt))!!, LocalDateTimeConverter.stringToZonedDateTime(if (_cursor.isNull(_cursorIndexOfCUpdatedAt)) null else _cursor.getString(_cursorIndexOfCUpdatedAt))!!, JsonConverter.fromStringList(_cursor.getString(_cursorIndexOfCMentionedUserIds)), if (_cursor.isNull(_cursorIndexOfCAuthorId)) null else _cursor.getString(_cursorIndexOfCAuthorId), (if (_cursor.isNull(_cursorIndexOfCOthersResponded)) null else _cursor.getInt(_cursorIndexOfCOthersResponded))?.let { it != 0 })
                _result = commentItem
            }
            return _result
        } finally {
            // Closing the cursor and releasing the statement sit in finally, so both happen even
            // when a converter throws or a !! meets a null date.
            _cursor.close()
            statement.release()
        }
    }
}
