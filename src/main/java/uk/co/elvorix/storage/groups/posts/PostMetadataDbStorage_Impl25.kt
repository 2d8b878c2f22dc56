/*
 * Reads the first column of the first row of a query on storage.database and parses it with
 * LocalDateTimeConverter into a ZonedDateTime. The cursor is closed in finally after every call().
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.time.ZonedDateTime
import java.util.concurrent.Callable
import uk.co.elvorix.database.converters.LocalDateTimeConverter

internal class PostMetadataDbStorage_Impl25(
  private val storage: PostMetadataDbStorage_Impl,
  private val query: RoomSQLiteQuery,
) :
  Callable<ZonedDateTime?> {
  override fun call(): ZonedDateTime? {
    val _cursor: Cursor = query(storage.database, query, false)
    try {
      var _result: ZonedDateTime? = null
      // With no rows, moveToFirst() is false and call() returns null. Rows after the first are
      // ignored.
      if (_cursor.moveToFirst()) {
        val _tmp_1: ZonedDateTime?
        val _tmp: String? = if (_cursor.isNull(0)) null else _cursor.getString(0)
        _tmp_1 = LocalDateTimeConverter.stringToZonedDateTime(_tmp)
        _result = _tmp_1
      }
      return _result
    } finally {
      _cursor.close()
    }
  }

  /**
   * query.release() is not called from call(). It runs only when this object is finalized.
   */
  protected fun finalize() {
    query.release()
  }
}
