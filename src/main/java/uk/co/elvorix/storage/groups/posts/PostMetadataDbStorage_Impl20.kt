/*
 * Runs markAsReadStatement of PostMetadataDbStorage_Impl in a transaction on storage.database,
 * with groupPostId and cohortPostId as parameters 1 and 2. The statement is acquired from storage
 * and released back to it.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlin.Unit

internal class PostMetadataDbStorage_Impl20(
  private val storage: PostMetadataDbStorage_Impl,
  private val groupPostId: String,
  private val cohortPostId: String,
) :
  Callable<Unit> {
  override fun call() {
    val _stmt: SupportSQLiteStatement = storage.markAsReadStatement.acquire()
    // Both ids are non-null Strings, so they bind with no NULL branch.
    _stmt.bindString(1, groupPostId)
    _stmt.bindString(2, cohortPostId)
    // The release sits in finally, so it happens even when executeUpdateDelete() throws.
    try {
      storage.database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        storage.database.setTransactionSuccessful()
      } finally {
        storage.database.endTransaction()
      }
    } finally {
      storage.markAsReadStatement.release(_stmt)
    }
  }
}
