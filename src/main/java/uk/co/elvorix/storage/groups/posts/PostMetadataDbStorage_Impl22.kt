/*
 * Reads every row of a query against storage.database into a list of PostMetadataItem, one item
 * per row in cursor order. Column indexes are looked up once by name. The fifteen values of each
 * row then become constructor arguments by position. The cursor is closed in finally, even if a
 * converter throws.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import uk.co.elvorix.database.converters.JsonConverter
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.model.groups.PostMetadataItem

/**
 * Maps every row of a `post_metadata` query, in the column handling of PostMetadataDbStorage_Impl28.
 * The query is reused by each call() and released only on finalize.
 */
internal class PostMetadataDbStorage_Impl22(
  private val storage: PostMetadataDbStorage_Impl,
  private val query: RoomSQLiteQuery,
) :
  Callable<List<PostMetadataItem>> {
  override fun call(): List<PostMetadataItem> {
    val _cursor = query(storage.database, query, false)
    try {
      // getColumnIndexOrThrow fails for any name absent from the result. c keeps the order of this
      // list, so c[5] is pm_comments_count and c[14] is pm_is_unread.
      val c = listOf("pm_group_post_id", "pm_cohort_post_id", "pm_p_id", "pm_g_id", "pm_c_id",
        "pm_comments_count", "pm_all_comments_count", "pm_likes_count", "pm_created_at",
        "pm_updated_at", "pm_deleted_at", "pm_mentioned_user_ids", "pm_liked",
        "pm_others_responded", "pm_is_unread").map { getColumnIndexOrThrow(_cursor, it) }
      // The list is presized to the row count. With no rows the loop never runs and an empty list
      // is returned.
      val _result = ArrayList<PostMetadataItem>(_cursor.count)
      while (_cursor.moveToNext()) {
        fun text(i: Int): String? = if (_cursor.isNull(c[i])) null else _cursor.getString(c[i])
        _result.add(
          PostMetadataItem(
            text(0), text(1), text(2), text(3), text(4),
            _cursor.getLong(c[5]), _cursor.getLong(c[6]), _cursor.getLong(c[7]),
            LocalDateTimeConverter.stringToZonedDateTime(text(8)),
            LocalDateTimeConverter.stringToZonedDateTime(text(9)),
            LocalDateTimeConverter.stringToZonedDateTime(text(10)),
            text(11)?.let { JsonConverter.fromStringList(it) },
            _cursor.getInt(c[12]) != 0,
            if (_cursor.isNull(c[13])) null else _cursor.getInt(c[13]) != 0,
            _cursor.getInt(c[14]) != 0,
          )
        )
      }
      return _result
    } finally {
      _cursor.close()
    }
  }

  protected fun finalize() {
    query.release()
  }
}
