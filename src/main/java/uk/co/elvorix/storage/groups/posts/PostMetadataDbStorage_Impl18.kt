/*
 * Executes deleteByGroupIdStatement from PostMetadataDbStorage_Impl inside a transaction on
 * storage.database. The text form of createdAt is bound as parameter 1 and cohortPostId as
 * parameter 2, and the statement goes back to its owner afterwards.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.sqlite.db.SupportSQLiteStatement
import java.time.ZonedDateTime
import java.util.concurrent.Callable
import uk.co.elvorix.database.converters.LocalDateTimeConverter

internal class PostMetadataDbStorage_Impl18(
  private val storage: PostMetadataDbStorage_Impl,
  private val createdAt: ZonedDateTime,
  private val cohortPostId: String,
) :
  Callable<Unit> {
  override fun call() {
    val _stmt: SupportSQLiteStatement = storage.deleteByGroupIdStatement.acquire()
    val _tmp: String? = LocalDateTimeConverter.zonedDateTimeToString(createdAt)
    if (_tmp == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, _tmp)
    }
    // cohortPostId is declared as a non-null String here, so it binds directly with no NULL
    // branch, unlike the nullable id in the comment delete.
    _stmt.bindString(2, cohortPostId)
    // setTransactionSuccessful() runs only after executeUpdateDelete() succeeds. endTransaction()
    // and the release run on every exit.
    try {
      storage.database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        storage.database.setTransactionSuccessful()
      } finally {
        storage.database.endTransaction()
      }
    } finally {
      storage.deleteByGroupIdStatement.release(_stmt)
    }
  }
}
