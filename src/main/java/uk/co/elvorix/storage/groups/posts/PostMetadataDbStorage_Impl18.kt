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
    val _stmt: SupportSQLiteStatement = storage.deleteByGroupIdStatement.a()
    val _tmp: String? = LocalDateTimeConverter.zonedDateTimeToString(createdAt)
    if (_tmp == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, _tmp)
    }
    // cohortPostId is non-null here, so it is bound without a null check.
    _stmt.bindString(2, cohortPostId)
    // q() runs only after z() succeeds. l() and the release run on every exit.
    try {
      storage.database.c()
      try {
        _stmt.z()
        storage.database.q()
      } finally {
        storage.database.l()
      }
    } finally {
      storage.deleteByGroupIdStatement.release(_stmt)
    }
  }
}
