package uk.co.elvorix.storage.groups.posts

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlin.Unit

internal class PostMetadataDbStorage_Impl21(val storage: PostMetadataDbStorage_Impl) :
  Callable<Unit> {
  override fun call() {
    // This statement takes no parameters, so nothing is bound before z(). It is released on every
    // exit.
    val _stmt: SupportSQLiteStatement = storage.deleteEmptyIdsStatement.a()
    try {
      storage.database.c()
      try {
        _stmt.z()
        storage.database.q()
      } finally {
        storage.database.l()
      }
    } finally {
      storage.deleteEmptyIdsStatement.release(_stmt)
    }
  }
}
