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
  /**
   * Both ids are non-null and bound directly: groupPostId to parameter 1 and cohortPostId to 2.
   */
  override fun call() {
    val _stmt: SupportSQLiteStatement = storage.markAsReadStatement.a()
    _stmt.bindString(1, groupPostId)
    _stmt.bindString(2, cohortPostId)
    // The release sits in finally, so it happens even when z() throws.
    try {
      storage.database.c()
      try {
        _stmt.z()
        storage.database.q()
      } finally {
        storage.database.l()
      }
    } finally {
      storage.markAsReadStatement.release(_stmt)
    }
  }
}
