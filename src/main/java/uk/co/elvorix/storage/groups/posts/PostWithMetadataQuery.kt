/*
 * Runs a prepared Room statement and builds at most one PostWithMetadataAndAuthor from the first
 * row of the result: metadata from the pm_ columns, the post from the p_ columns and the author
 * from the m_ columns. It resolves column positions by name and converts dates, JSON, transcoding
 * status and user state field by field. It returns null when the result is empty. The cursor is
 * closed at the end of each call, but the statement is released only in finalize, so the same
 * instance can be called again.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import uk.co.elvorix.database.converters.JsonConverter
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.model.groups.PostItem
import uk.co.elvorix.model.groups.PostMetadataItem

/**
 * storage provides the database for query and the toTranscodingStatus and toUserState helpers.
 * statement is the bound query, held by this object until it is garbage-collected.
 */
internal class PostWithMetadataQuery(
    val storage: PostMetadataDbStorage_Impl,
    val statement: RoomSQLiteQuery
) : Callable<PostWithMetadataAndAuthor?> {

    /**
     * Runs when the JVM collects the object. Because call never releases the statement, this is
     * the only place in this class where it is freed.
     */
    protected fun finalize() {
        statement.release()
    }

    /**
     * Each call runs the statement anew through query, so the result reflects the database
     * contents at the time of that call.
     */
    override fun call(): PostWithMetadataAndAuthor? {
        // Assigned exactly once on either branch of the if below, which lets the val be declared
        // before the try.
        val _result: PostWithMetadataAndAuthor?
        val _cursor: Cursor = query(storage.database, statement, false)
        try {
            // A missing column makes the lookup throw before moveToFirst is reached, so a
            // statement that selects fewer than these thirty-two columns fails even when it would
            // return no rows.
            val _cursorIndexOfPmGroupPostId = getColumnIndexOrThrow(_cursor, "pm_group_post_id")
            val _cursorIndexOfPmCohortPostId = getColumnIndexOrThrow(_cursor, "pm_cohort_post_id")
            val _cursorIndexOfPmPId = getColumnIndexOrThrow(_cursor, "pm_p_id")
            val _cursorIndexOfPmGId = getColumnIndexOrThrow(_cursor, "pm_g_id")
            val _cursorIndexOfPmCId = getColumnIndexOrThrow(_cursor, "pm_c_id")
            val _cursorIndexOfPmCommentsCount = getColumnIndexOrThrow(_cursor, "pm_comments_count")
            val _cursorIndexOfPmAllCommentsCount = getColumnIndexOrThrow(_cursor, "pm_all_comments_count")
            val _cursorIndexOfPmLikesCount = getColumnIndexOrThrow(_cursor, "pm_likes_count")
            val _cursorIndexOfPmCreatedAt = getColumnIndexOrThrow(_cursor, "pm_created_at")
            val _cursorIndexOfPmUpdatedAt = getColumnIndexOrThrow(_cursor, "pm_updated_at")
            val _cursorIndexOfPmDeletedAt = getColumnIndexOrThrow(_cursor, "pm_deleted_at")
            val _cursorIndexOfPmMentionedUserIds = getColumnIndexOrThrow(_cursor, "pm_mentioned_user_ids")
            val _cursorIndexOfPmLiked = getColumnIndexOrThrow(_cursor, "pm_liked")
            val _cursorIndexOfPmOthersResponded = getColumnIndexOrThrow(_cursor, "pm_others_responded")
            val _cursorIndexOfPmIsUnread = getColumnIndexOrThrow(_cursor, "pm_is_unread")
            val _cursorIndexOfPId = getColumnIndexOrThrow(_cursor, "p_id")
            val _cursorIndexOfPLink = getColumnIndexOrThrow(_cursor, "p_link")
            val _cursorIndexOfPBody = getColumnIndexOrThrow(_cursor, "p_body")
            val _cursorIndexOfPBroadcast = getColumnIndexOrThrow(_cursor, "p_broadcast")
            val _cursorIndexOfPDeletedAt = getColumnIndexOrThrow(_cursor, "p_deleted_at")
            val _cursorIndexOfPCreatedAt = getColumnIndexOrThrow(_cursor, "p_created_at")
            val _cursorIndexOfPUpdatedAt = getColumnIndexOrThrow(_cursor, "p_updated_at")
            val _cursorIndexOfPAuthorId = getColumnIndexOrThrow(_cursor, "p_author_id")
            val _cursorIndexOfPTranscodingStatus = getColumnIndexOrThrow(_cursor, "p_transcoding_status")
            val _cursorIndexOfPVideoUrl = getColumnIndexOrThrow(_cursor, "p_video_url")
            val _cursorIndexOfPImage = getColumnIndexOrThrow(_cursor, "p_image")
            val _cursorIndexOfMId = getColumnIndexOrThrow(_cursor, "m_id")
            val _cursorIndexOfMFirstName = getColumnIndexOrThrow(_cursor, "m_first_name")
            val _cursorIndexOfMLastName = getColumnIndexOrThrow(_cursor, "m_last_name")
            val _cursorIndexOfMAvatarUrl = getColumnIndexOrThrow(_cursor, "m_avatar_url")
            val _cursorIndexOfMState = getColumnIndexOrThrow(_cursor, "m_state")
            val _cursorIndexOfMFulltext = getColumnIndexOrThrow(_cursor, "m_fulltext")
            // Only the first row counts. Any later rows are ignored, and zero rows take the else
            // branch.
            if (_cursor.moveToFirst()) {
                // Counts go through getLong, and the liked and unread flags go through getInt with
                // no null check. So pm_is_unread 0 gives false and any other value gives true, for
                // example 3 gives true. pm_others_responded stays null when NULL, and mentioned
                // ids skip fromStringList when NULL.
                val _tmpPostMetadata = PostMetadataItem(if (_cursor.isNull(_cursorIndexOfPmGroupPostId)) null else _cursor.getString(_cursorIndexOfPmGroupPostId), if (_cursor.isNull(_cursorIndexOfPmCohortPostId)) null else _cursor.getString(_cursorIndexOfPmCohortPostId), if (_cursor.isNull(_cursorIndexOfPmPId)) null else _cursor.getString(_cursorIndexOfPmPId), if (_cursor.isNull(_cursorIndexOfPmGId)) null else _cursor.getString(_cursorIndexOfPmGId), if (_cursor.isNull(_cursorIndexOfPmCId)) null else _cursor.getString(_cursorIndexOfPmCId), _cursor.getLong(_cursorIndexOfPmCommentsCount), _cursor.getLong(_cursorIndexOfPmAllCommentsCount), _cursor.getLong(_cursorIndexOfPmLikesCount), LocalDateTimeConverter.stringToZonedDateTime(if (_cursor.isNull(_cursorIndexOfPmCreatedAt)) null else _cursor.getString(_cursorIndexOfPmCreatedAt)), LocalDateTimeConverter.stringToZonedDateTime(if (_cursor.isNull(_cursorIndexOfPmUpdatedAt)) null else _cursor.getString(_cursorIndexOfPmUpdatedAt)), LocalDateTimeConverter.stringToZonedDateTime(if (_cursor.isNull(_cursorIndexOfPmDeletedAt)) null else _cursor.getString(_cursorIndexOfPmDeletedAt)), (if (_cursor.isNull(_cursorIndexOfPmMentionedUserIds)) null else _cursor.getString(_cursorIndexOfPmMentionedUserIds))?.let { JsonConverter.fromStringList(it) }, _cursor.getInt(_cursorIndexOfPmLiked) != 0, (if (_cursor.isNull(_cursorIndexOfPmOthersResponded)) null else _cursor.getInt(_cursorIndexOfPmOthersResponded))?.let { it != 0 }, _cursor.getInt(_cursorIndexOfPmIsUnread) != 0)
                // A transcoding status is converted only when its column is not NULL, so NULL
                // yields null without calling toTranscodingStatus. The image column, by contrast,
                // is handed to fromJson even when NULL.
                val _tmpPost = PostItem(_cursor.getString(_cursorIndexOfPId), if (_cursor.isNull(_cursorIndexOfPLink)) null else _cursor.getString(_cursorIndexOfPLink), if (_cursor.isNull(_cursorIndexOfPBody)) null else _cursor.getString(_cursorIndexOfPBody), _cursor.getInt(_cursorIndexOfPBroadcast) != 0, LocalDateTimeConverter.stringToZonedDateTime(if (_cursor.isNull(_cursorIndexOfPDeletedAt)) null else _cursor.getString(_cursorIndexOfPDeletedAt)), LocalDateTimeConverter.stringToZonedDateTime(if (_cursor.isNull(_cursorIndexOfPCreatedAt)) null else _cursor.getString(_cursorIndexOfPCreatedAt))!!, LocalDateTimeConverter.stringToZonedDateTime(if (_cursor.isNull(_cursorIndexOfPUpdatedAt)) null else _cursor.getString(_cursorIndexOfPUpdatedAt))!!, if (_cursor.isNull(_cursorIndexOfPAuthorId)) null else _cursor.getString(_cursorIndexOfPAuthorId), if (_cursor.isNull(_cursorIndexOfPTranscodingStatus)) null else PostMetadataDbStorage_Impl.toTranscodingStatus(storage, _cursor.getString(_cursorIndexOfPTranscodingStatus)), if (_cursor.isNull(_cursorIndexOfPVideoUrl)) null else _cursor.getString(_cursorIndexOfPVideoUrl), JsonConverter.fromJson(if (_cursor.isNull(_cursorIndexOfPImage)) null else _cursor.getString(_cursorIndexOfPImage)))
                // Every member field may be NULL, and then the MemberItem holds nulls (and an empty id) rather than
                // the whole result becoming null. m_state goes through toUserState only when
                // present.
                val _tmpMember = MemberItem(if (_cursor.isNull(_cursorIndexOfMId)) "" else _cursor.getString(_cursorIndexOfMId), if (_cursor.isNull(_cursorIndexOfMFirstName)) null else _cursor.getString(_cursorIndexOfMFirstName), if (_cursor.isNull(_cursorIndexOfMLastName)) null else _cursor.getString(_cursorIndexOfMLastName), if (_cursor.isNull(_cursorIndexOfMAvatarUrl)) null else _cursor.getString(_cursorIndexOfMAvatarUrl), if (_cursor.isNull(_cursorIndexOfMState)) null else PostMetadataDbStorage_Impl.toUserState(storage, _cursor.getString(_cursorIndexOfMState)), if (_cursor.isNull(_cursorIndexOfMFulltext)) null else _cursor.getString(_cursorIndexOfMFulltext))
                // Built only after all three parts succeed. A null from converting p_created_at or
                // p_updated_at throws at the !! in PostItem, and no result is returned.
                _result = PostWithMetadataAndAuthor(_tmpPostMetadata, _tmpPost, _tmpMember)
            } else {
                // An empty result returns null rather than throwing.
                _result = null
            }
            return _result
        } finally {
            // Closed even when a converter throws. The statement is left bound for the next call.
            _cursor.close()
        }
    }
}
