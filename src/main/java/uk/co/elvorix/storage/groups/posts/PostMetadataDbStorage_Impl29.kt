/*
 * Returns the text in column 0 of the first row of a query on storage.database. It returns null
 * when there is no row or that cell is NULL. The cursor is closed after every call().
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal class PostMetadataDbStorage_Impl29(
  private val storage: PostMetadataDbStorage_Impl,
  private val query: RoomSQLiteQuery,
) :
  Callable<String?> {
  override fun call(): String? {
    val _cursor: Cursor = query(storage.database, query, false)
    try {
      val _result: String?
      if (_cursor.moveToFirst()) {
        val _tmp: String?
        _tmp = if (_cursor.isNull(0)) null else _cursor.getString(0)
        _result = _tmp
      } else {
        _result = null
      }
      return _result
    } finally {
      // query.release() is not run here. It waits for finalize().
      _cursor.close()
    }
  }

  protected fun finalize() {
    query.release()
  }
}
