/*
 * Maps every row of a Room query into a PostWithMetadataAndAuthor, building the metadata, the post
 * and the author from the pm_, p_ and m_ columns of the same row. Column positions are resolved by
 * name once before the loop and reused for each row. Date text goes through
 * LocalDateTimeConverter, JSON text through JsonConverter and enum names through converters on the
 * storage object, while integer flags become Booleans. call closes only the cursor, and the query
 * itself is released in finalize, so the same instance can be called more than once.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomSQLiteQuery
import java.time.ZonedDateTime
import java.util.concurrent.Callable
import uk.co.elvorix.database.converters.JsonConverter
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.model.groups.PostItem
import uk.co.elvorix.model.groups.PostMetadataItem
import uk.co.elvorix.service.content.ApiUserState
import uk.co.elvorix.service.groups.ApiImageData
import uk.co.elvorix.service.groups.ApiTranscodingStatus

/**
 * storage supplies both the database and the two enum converters used below; query must hold its
 * bindings before call and stays owned by this instance until finalize.
 */
@Suppress("DEPRECATION")
internal class PostWithMetadataAndAuthorQuery(private val storage: PostMetadataDbStorage_Impl,
        private val query: RoomSQLiteQuery) : Callable<List<PostWithMetadataAndAuthor>> {
  /**
   * Returns an empty list when nothing matches; each row becomes exactly one item, in cursor
   * order, with no filtering or deduplication.
   */
  override fun call(): List<PostWithMetadataAndAuthor> {
    val _db = storage.database
    val _cursor = query(_db, query, false)
    try {
      // Each of these 32 lookups throws if the query lacks that name, so any query given to this
      // class must return every pm_, p_ and m_ column listed, even ones a caller ignores.
      val _cursorIndexOfPmGroupPostId = getColumnIndexOrThrow(_cursor,
          "pm_group_post_id")
      val _cursorIndexOfPmCohortPostId = getColumnIndexOrThrow(_cursor,
          "pm_cohort_post_id")
      val _cursorIndexOfPmId = getColumnIndexOrThrow(_cursor, "pm_p_id")
      val _cursorIndexOfPmGroupId = getColumnIndexOrThrow(_cursor, "pm_g_id")
      val _cursorIndexOfPmCohortId = getColumnIndexOrThrow(_cursor, "pm_c_id")
      val _cursorIndexOfPmCommentsCount = getColumnIndexOrThrow(_cursor,
          "pm_comments_count")
      val _cursorIndexOfPmAllCommentsCount = getColumnIndexOrThrow(_cursor,
          "pm_all_comments_count")
      val _cursorIndexOfPmLikesCount = getColumnIndexOrThrow(_cursor,
          "pm_likes_count")
      val _cursorIndexOfPmCreatedAt = getColumnIndexOrThrow(_cursor, "pm_created_at")
      val _cursorIndexOfPmUpdatedAt = getColumnIndexOrThrow(_cursor, "pm_updated_at")
      val _cursorIndexOfPmDeletedAt = getColumnIndexOrThrow(_cursor, "pm_deleted_at")
      val _cursorIndexOfPmMentionedUserIds = getColumnIndexOrThrow(_cursor,
          "pm_mentioned_user_ids")
      val _cursorIndexOfPmLiked = getColumnIndexOrThrow(_cursor, "pm_liked")
      val _cursorIndexOfPmOthersResponded = getColumnIndexOrThrow(_cursor,
          "pm_others_responded")
      val _cursorIndexOfPmIsUnread = getColumnIndexOrThrow(_cursor, "pm_is_unread")
      val _cursorIndexOfPId = getColumnIndexOrThrow(_cursor, "p_id")
      val _cursorIndexOfPLink = getColumnIndexOrThrow(_cursor, "p_link")
      val _cursorIndexOfPBody = getColumnIndexOrThrow(_cursor, "p_body")
      val _cursorIndexOfPBroadcast = getColumnIndexOrThrow(_cursor, "p_broadcast")
      val _cursorIndexOfPDeletedAt = getColumnIndexOrThrow(_cursor, "p_deleted_at")
      val _cursorIndexOfPCreatedAt = getColumnIndexOrThrow(_cursor, "p_created_at")
      val _cursorIndexOfPUpdatedAt = getColumnIndexOrThrow(_cursor, "p_updated_at")
      val _cursorIndexOfPAuthorId = getColumnIndexOrThrow(_cursor, "p_author_id")
      val _cursorIndexOfPTranscodingStatus = getColumnIndexOrThrow(_cursor,
          "p_transcoding_status")
      val _cursorIndexOfPVideoUrl = getColumnIndexOrThrow(_cursor, "p_video_url")
      val _cursorIndexOfPImage = getColumnIndexOrThrow(_cursor, "p_image")
      val _cursorIndexOfMId = getColumnIndexOrThrow(_cursor, "m_id")
      val _cursorIndexOfMFirstName = getColumnIndexOrThrow(_cursor, "m_first_name")
      val _cursorIndexOfMLastName = getColumnIndexOrThrow(_cursor, "m_last_name")
      val _cursorIndexOfMAvatarUrl = getColumnIndexOrThrow(_cursor, "m_avatar_url")
      val _cursorIndexOfMState = getColumnIndexOrThrow(_cursor, "m_state")
      val _cursorIndexOfMFulltext = getColumnIndexOrThrow(_cursor, "m_fulltext")
      // Sized from the row count so that adding each mapped row does not grow the list; the size
      // is only a starting capacity.
      val _result = ArrayList<PostWithMetadataAndAuthor>(_cursor.count)
      // The cursor starts before the first row, so this loop visits every row from first to last
      // and ends at once on an empty cursor.
      while (_cursor.moveToNext()) {
        val _item_1: PostWithMetadataAndAuthor
        val _tmpPostMetadata: PostMetadataItem
        // Nullable text columns all follow one pattern: isNull is checked first, then getString,
        // so SQL NULL becomes Kotlin null without relying on what getString returns for NULL.
        val _tmpPmGroupPostId: String?
        if (_cursor.isNull(_cursorIndexOfPmGroupPostId)) {
          _tmpPmGroupPostId = null
        } else {
          _tmpPmGroupPostId = _cursor.getString(_cursorIndexOfPmGroupPostId)
        }
        val _tmpPmCohortPostId: String?
        if (_cursor.isNull(_cursorIndexOfPmCohortPostId)) {
          _tmpPmCohortPostId = null
        } else {
          _tmpPmCohortPostId = _cursor.getString(_cursorIndexOfPmCohortPostId)
        }
        val _tmpPmId: String?
        if (_cursor.isNull(_cursorIndexOfPmId)) {
          _tmpPmId = null
        } else {
          _tmpPmId = _cursor.getString(_cursorIndexOfPmId)
        }
        val _tmpPmGroupId: String?
        if (_cursor.isNull(_cursorIndexOfPmGroupId)) {
          _tmpPmGroupId = null
        } else {
          _tmpPmGroupId = _cursor.getString(_cursorIndexOfPmGroupId)
        }
        val _tmpPmCohortId: String?
        if (_cursor.isNull(_cursorIndexOfPmCohortId)) {
          _tmpPmCohortId = null
        } else {
          _tmpPmCohortId = _cursor.getString(_cursorIndexOfPmCohortId)
        }
        // The three counts are read without a null check, so these columns are expected to hold a
        // value in every row.
        val _tmpPmCommentsCount: Long
        _tmpPmCommentsCount = _cursor.getLong(_cursorIndexOfPmCommentsCount)
        val _tmpPmAllCommentsCount: Long
        _tmpPmAllCommentsCount = _cursor.getLong(_cursorIndexOfPmAllCommentsCount)
        val _tmpPmLikesCount: Long
        _tmpPmLikesCount = _cursor.getLong(_cursorIndexOfPmLikesCount)
        // NULL date text reaches the converter as null rather than being skipped, so the converter
        // decides what a missing date becomes.
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfPmCreatedAt)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPmCreatedAt)
        }
        // Unlike the post's own dates, the metadata's created and updated times stay nullable and
        // are passed on without an assertion.
        val _tmpPmCreatedAt: ZonedDateTime? = LocalDateTimeConverter.stringToZonedDateTime(_tmp)
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfPmUpdatedAt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPmUpdatedAt)
        }
        val _tmpPmUpdatedAt: ZonedDateTime? = LocalDateTimeConverter.stringToZonedDateTime(_tmp_1)
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfPmDeletedAt)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPmDeletedAt)
        }
        val _tmpPmDeletedAt: ZonedDateTime? = LocalDateTimeConverter.stringToZonedDateTime(_tmp_2)
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfPmMentionedUserIds)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPmMentionedUserIds)
        }
        // Mentioned ids are stored as one JSON text value. A NULL column gives a null list.
        val _tmpPmMentionedUserIds: List<String>? = _tmp_3?.let { JsonConverter.fromStringList(it) }
        // pm_liked and pm_is_unread are read as plain integers, with 0 as false and anything else
        // as true and no null case, while pm_others_responded below keeps NULL as null.
        val _tmpPmLiked: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfPmLiked)
        _tmpPmLiked = _tmp_4 != 0
        val _tmpPmOthersResponded: Boolean?
        val _tmp_5: Int?
        if (_cursor.isNull(_cursorIndexOfPmOthersResponded)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPmOthersResponded)
        }
        _tmpPmOthersResponded = _tmp_5?.let { it != 0 }
        val _tmpPmIsUnread: Boolean
        val _tmp_6: Int
        _tmp_6 = _cursor.getInt(_cursorIndexOfPmIsUnread)
        _tmpPmIsUnread = _tmp_6 != 0
        // Values are passed to the constructor by position, not by name, so they must match its
        // parameter order; swapping two of the String ids would still compile and would silently
        // mix them.
        _tmpPostMetadata = PostMetadataItem(_tmpPmGroupPostId,_tmpPmCohortPostId,_tmpPmId,_tmpPmGroupId,_tmpPmCohortId,_tmpPmCommentsCount,_tmpPmAllCommentsCount,_tmpPmLikesCount,_tmpPmCreatedAt,_tmpPmUpdatedAt,_tmpPmDeletedAt,_tmpPmMentionedUserIds,_tmpPmLiked,_tmpPmOthersResponded,_tmpPmIsUnread)
        val _tmpPost: PostItem
        val _tmpPId: String?
        if (_cursor.isNull(_cursorIndexOfPId)) {
          _tmpPId = null
        } else {
          _tmpPId = _cursor.getString(_cursorIndexOfPId)
        }
        val _tmpPLink: String?
        if (_cursor.isNull(_cursorIndexOfPLink)) {
          _tmpPLink = null
        } else {
          _tmpPLink = _cursor.getString(_cursorIndexOfPLink)
        }
        val _tmpPBody: String?
        if (_cursor.isNull(_cursorIndexOfPBody)) {
          _tmpPBody = null
        } else {
          _tmpPBody = _cursor.getString(_cursorIndexOfPBody)
        }
        // p_broadcast is likewise a non-null integer flag.
        val _tmpPBroadcast: Boolean
        val _tmp_7: Int
        _tmp_7 = _cursor.getInt(_cursorIndexOfPBroadcast)
        _tmpPBroadcast = _tmp_7 != 0
        val _tmp_8: String?
        if (_cursor.isNull(_cursorIndexOfPDeletedAt)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfPDeletedAt)
        }
        val _tmpPDeletedAt: ZonedDateTime? = LocalDateTimeConverter.stringToZonedDateTime(_tmp_8)
        val _tmp_9: String?
        if (_cursor.isNull(_cursorIndexOfPCreatedAt)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPCreatedAt)
        }
        // p_deleted_at stays nullable; only the created and updated times are asserted when the
        // post is built.
        val _tmpPCreatedAt: ZonedDateTime? = LocalDateTimeConverter.stringToZonedDateTime(_tmp_9)
        val _tmp_10: String?
        if (_cursor.isNull(_cursorIndexOfPUpdatedAt)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfPUpdatedAt)
        }
        val _tmpPUpdatedAt: ZonedDateTime? = LocalDateTimeConverter.stringToZonedDateTime(_tmp_10)
        // p_author_id stays nullable and is not compared with m_id; both are taken from the row
        // exactly as the query returned it.
        val _tmpPAuthorId: String?
        if (_cursor.isNull(_cursorIndexOfPAuthorId)) {
          _tmpPAuthorId = null
        } else {
          _tmpPAuthorId = _cursor.getString(_cursorIndexOfPAuthorId)
        }
        // A non-NULL p_transcoding_status is mapped by the storage's converter, which decides what
        // happens to a name it does not know.
        val _tmpPTranscodingStatus: ApiTranscodingStatus?
        if (_cursor.isNull(_cursorIndexOfPTranscodingStatus)) {
          _tmpPTranscodingStatus = null
        } else {
          _tmpPTranscodingStatus = storage.__ApiTranscodingStatus_stringToEnum(_cursor.getString(_cursorIndexOfPTranscodingStatus))
        }
        val _tmpPVideoUrl: String?
        if (_cursor.isNull(_cursorIndexOfPVideoUrl)) {
          _tmpPVideoUrl = null
        } else {
          _tmpPVideoUrl = _cursor.getString(_cursorIndexOfPVideoUrl)
        }
        // p_image holds JSON text; the converter is given null for a NULL column, and its result
        // becomes the nullable image.
        val _tmpPImage: ApiImageData?
        val _tmp_12: String?
        if (_cursor.isNull(_cursorIndexOfPImage)) {
          _tmp_12 = null
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfPImage)
        }
        _tmpPImage = JsonConverter.fromJson(_tmp_12)
        // p_id, p_created_at and p_updated_at are asserted with !!, so a single bad row aborts the
        // whole call: if one of 10 rows has NULL p_created_at, call throws and none of the 10
        // items are returned.
        _tmpPost = PostItem(_tmpPId!!,_tmpPLink,_tmpPBody,_tmpPBroadcast,_tmpPDeletedAt,_tmpPCreatedAt!!,_tmpPUpdatedAt!!,_tmpPAuthorId,_tmpPTranscodingStatus,_tmpPVideoUrl,_tmpPImage)
        val _tmpAuthor: MemberItem
        val _tmpMId: String?
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null
        } else {
          _tmpMId = _cursor.getString(_cursorIndexOfMId)
        }
        val _tmpMFirstName: String?
        if (_cursor.isNull(_cursorIndexOfMFirstName)) {
          _tmpMFirstName = null
        } else {
          _tmpMFirstName = _cursor.getString(_cursorIndexOfMFirstName)
        }
        val _tmpMLastName: String?
        if (_cursor.isNull(_cursorIndexOfMLastName)) {
          _tmpMLastName = null
        } else {
          _tmpMLastName = _cursor.getString(_cursorIndexOfMLastName)
        }
        val _tmpMAvatarUrl: String?
        if (_cursor.isNull(_cursorIndexOfMAvatarUrl)) {
          _tmpMAvatarUrl = null
        } else {
          _tmpMAvatarUrl = _cursor.getString(_cursorIndexOfMAvatarUrl)
        }
        // m_state uses the storage's second converter and follows the same NULL-to-null rule as
        // the other enum column.
        val _tmpMState: ApiUserState?
        if (_cursor.isNull(_cursorIndexOfMState)) {
          _tmpMState = null
        } else {
          _tmpMState = storage.__ApiUserState_stringToEnum(_cursor.getString(_cursorIndexOfMState))
        }
        val _tmpMFulltext: String?
        if (_cursor.isNull(_cursorIndexOfMFulltext)) {
          _tmpMFulltext = null
        } else {
          _tmpMFulltext = _cursor.getString(_cursorIndexOfMFulltext)
        }
        // Every other author field is nullable, so a row whose m_ columns are all NULL still gives
        // a MemberItem with an empty id and null fields, not a null author.
        _tmpAuthor = MemberItem(_tmpMId.orEmpty(),_tmpMFirstName,_tmpMLastName,_tmpMAvatarUrl,_tmpMState,_tmpMFulltext)
        // Each item combines the three objects built from the same cursor row, so they always
        // describe one joined row.
        _item_1 = PostWithMetadataAndAuthor(_tmpPostMetadata,_tmpPost,_tmpAuthor)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
    }
  }

  /**
   * The query is released only here, when the garbage collector finalizes the instance, so every
   * call before then reuses the same bound query.
   */
  protected fun finalize() {
    query.release()
  }
}
