/*
 * Returns the first column of the first row produced by a prepared Room statement as an Int. An
 * empty result or a NULL in that column gives null.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal class ScalarIntQueryAlt(
    val storage: PostMetadataDbStorage_Impl,
    val statement: RoomSQLiteQuery
) : Callable<Int?> {

    override fun call(): Int? {
        val _result: Int?
        val _cursor: Cursor = query(storage.database, statement, false)
        try {
            // moveToFirst is checked before isNull, so isNull never reads before a row exists. A
            // stored 0 is returned as 0, not null.
            if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
                _result = null
            } else {
                _result = _cursor.getInt(0)
            }
            return _result
        } finally {
            _cursor.close()
            statement.release()
        }
    }
}
