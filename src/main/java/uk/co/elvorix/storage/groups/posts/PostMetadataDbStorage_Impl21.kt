package uk.co.elvorix.storage.groups.posts

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlin.Unit

internal class PostMetadataDbStorage_Impl21(val storage: PostMetadataDbStorage_Impl) :
  Callable<Unit> {
  override fun call() {
    // This statement takes no parameters, so nothing is bound before executeUpdateDelete(). It is released on every
    // exit.
    val _stmt: SupportSQLiteStatement = storage.deleteEmptyIdsStatement.acquire()
    try {
      storage.database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        storage.database.setTransactionSuccessful()
      } finally {
        storage.database.endTransaction()
      }
    } finally {
      storage.deleteEmptyIdsStatement.release(_stmt)
    }
  }
}
