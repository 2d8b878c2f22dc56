/*
 * Runs the deleteByCommentStatement of PostMetadataDbStorage_Impl as a Callable. The text form of
 * createdAt is bound as parameter 1 and cohortPostId as parameter 2, and the update then executes
 * inside one transaction on storage.database.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.sqlite.db.SupportSQLiteStatement
import java.time.ZonedDateTime
import java.util.concurrent.Callable
import uk.co.elvorix.database.converters.LocalDateTimeConverter

internal class PostMetadataDbStorage_Impl17(
  private val storage: PostMetadataDbStorage_Impl,
  private val createdAt: ZonedDateTime,
  private val cohortPostId: String?,
) :
  Callable<Unit> {
  override fun call() {
    val _stmt: SupportSQLiteStatement = storage.deleteByCommentStatement.acquire()
    // createdAt itself is non-null, but zonedDateTimeToString returns String?, so a null result
    // binds NULL to parameter 1 instead of text.
    val _tmp: String? = LocalDateTimeConverter.zonedDateTimeToString(createdAt)
    if (_tmp == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, _tmp)
    }
    if (cohortPostId == null) {
      _stmt.bindNull(2)
    } else {
      _stmt.bindString(2, cohortPostId)
    }
    // endTransaction() and release() sit in finally blocks, so both run even if
    // executeUpdateDelete() throws.
    try {
      storage.database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        storage.database.setTransactionSuccessful()
      } finally {
        storage.database.endTransaction()
      }
    } finally {
      storage.deleteByCommentStatement.release(_stmt)
    }
  }
}
