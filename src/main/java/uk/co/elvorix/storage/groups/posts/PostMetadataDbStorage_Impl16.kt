/*
 * Deletes through the deleteByPostIdStatement shared by PostMetadataDbStorage_Impl. call()
 * acquires the statement, binds postId as parameter 1 (NULL when postId is null), runs it in a
 * transaction on storage.database, and hands the statement back on every exit.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class PostMetadataDbStorage_Impl16(
  private val storage: PostMetadataDbStorage_Impl,
  private val postId: String?,
) :
  Callable<Unit> {
  override fun call() {
    val _stmt: SupportSQLiteStatement = storage.deleteByPostIdStatement.acquire()
    if (postId == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, postId)
    }
    try {
      storage.database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        storage.database.setTransactionSuccessful()
      } finally {
        storage.database.endTransaction()
      }
    } finally {
      storage.deleteByPostIdStatement.release(_stmt)
    }
  }
}
