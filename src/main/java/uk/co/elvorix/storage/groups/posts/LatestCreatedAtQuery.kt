/*
 * Reads the first column of the first row as a nullable Int, which gives null both for no rows and
 * for a NULL value; the cursor is closed and the query released after the single call.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

@Suppress("DEPRECATION")
internal class LatestCreatedAtQuery(
    private val storage: PostMetadataDbStorage_Impl,
    private val query: RoomSQLiteQuery
) : Callable<Int?> {
  override fun call(): Int? {
    val _db = storage.database
    val _cursor = query(_db, query, false)
    try {
      val _result: Int?
      if (_cursor.moveToFirst()) {
        val _tmp: Int?
        if (_cursor.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _cursor.getInt(0)
        }
        _result = _tmp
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
