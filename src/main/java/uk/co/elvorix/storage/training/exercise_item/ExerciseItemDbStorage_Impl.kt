/*
 * Reads and writes rows of the exercise_item table through Room, implementing the storage
 * interface with hand-bound SQLite statements. The constructor prepares one insertion adapter and
 * two shared statements, which later calls acquire, bind, run and release. Suspend methods pass
 * their work as a Callable to CoroutinesRoom.execute. The write methods also wrap the statement in
 * an explicit transaction, so a throw rolls it back. Field values are stored as SQLite types:
 * booleans become 1 or 0, and timestamps become text through dateTimeConverter, converted back the
 * same way when read.
 */
package uk.co.elvorix.storage.training.exercise_item

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

import uk.co.elvorix.database.AppDatabase_Impl
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.model.ExerciseItem

/**
 * Every method works on the one database given to the constructor. The insert adapter and the
 * shared statements are created once per instance in init and reused by every later call.
 */
@Suppress("UNCHECKED_CAST")
public class ExerciseItemDbStorage_Impl(
  db: AppDatabase_Impl,
) : ExerciseItemDbStorage {
  private val database: AppDatabase_Impl = db

  /**
   * Used both when binding and in getById, so timestamp text written by insert is read back
   * through the same converter.
   */
  private val dateTimeConverter: LocalDateTimeConverter = LocalDateTimeConverter

  /**
   * Writes a whole ExerciseItem. With INSERT OR REPLACE, a row that clashes on a uniqueness
   * constraint is deleted and replaced rather than failing the insert.
   */
  private val insertAdapter: EntityInsertionAdapter<ExerciseItem>

  /**
   * Takes no parameters. It is compiled once and then reused by deleteAll through acquire and
   * release.
   */
  private val deleteAllStatement: SharedSQLiteStatement

  /**
   * Has two parameters in order: the note text at 1, then the id at 2. updateNote binds them in
   * that order.
   */
  private val updateNoteStatement: SharedSQLiteStatement

  init {
    this.insertAdapter = object : EntityInsertionAdapter<ExerciseItem>(db) {
      public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `exercise_item` (`ei_id`,`ei_title`,`ei_short_description`,`ei_category_id`,`ei_vimeo_video`,`ei_youtube`,`ei_track_reps_only`,`ei_thumbnail_url`,`ei_created_at`,`ei_updated_at`,`ei_note`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are numbered from 1 and follow the column list in createQuery, so moving a
      // column in the SQL needs the same move here. Each nullable text field binds SQL NULL when
      // null, not an empty string.
      public override fun bind(statement: SupportSQLiteStatement, entity: ExerciseItem) {
        statement.bindLong(1, entity.id.toLong())
        if (entity.title == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.title!!)
        }
        if (entity.shortDescription == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.shortDescription!!)
        }
        statement.bindLong(4, entity.categoryId.toLong())
        if (entity.vimeoVideo == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.vimeoVideo!!)
        }
        if (entity.youtubeVideo == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.youtubeVideo!!)
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. getById turns these
        // back with a non-zero test.
        val trackRepsOnly: Int = if (entity.trackRepsOnly) 1 else 0
        statement.bindLong(7, trackRepsOnly.toLong())
        if (entity.thumbnailUrl == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.thumbnailUrl!!)
        }
        // When the converter returns null, ei_created_at is written as NULL. ei_updated_at below
        // follows the same rule.
        val createdAtText: String? = dateTimeConverter.zonedDateTimeToString(entity.createdAt)
        if (createdAtText == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, createdAtText)
        }
        val updatedAtText: String? = dateTimeConverter.zonedDateTimeToString(entity.updatedAt)
        if (updatedAtText == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, updatedAtText)
        }
        if (entity.note == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.note!!)
        }
      }
    }
    // The delete and update adapters are built but never kept.
    object : EntityDeletionOrUpdateAdapter<ExerciseItem>(db) {
      public override fun createQuery(): String = "DELETE FROM `exercise_item` WHERE `ei_id` = ?"

      public override fun bind(statement: SupportSQLiteStatement, entity: ExerciseItem) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    object : EntityDeletionOrUpdateAdapter<ExerciseItem>(db) {
      public override fun createQuery(): String =
        "UPDATE OR REPLACE `exercise_item` SET `ei_id` = ?,`ei_title` = ?,`ei_short_description` = ?,`ei_category_id` = ?,`ei_vimeo_video` = ?,`ei_youtube` = ?,`ei_track_reps_only` = ?,`ei_thumbnail_url` = ?,`ei_created_at` = ?,`ei_updated_at` = ?,`ei_note` = ? WHERE `ei_id` = ?"

      public override fun bind(statement: SupportSQLiteStatement, entity: ExerciseItem) {
        statement.bindLong(1, entity.id.toLong())
        if (entity.title == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.title!!)
        }
        if (entity.shortDescription == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.shortDescription!!)
        }
        statement.bindLong(4, entity.categoryId.toLong())
        if (entity.vimeoVideo == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.vimeoVideo!!)
        }
        if (entity.youtubeVideo == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.youtubeVideo!!)
        }
        val trackRepsOnly: Int = if (entity.trackRepsOnly) 1 else 0
        statement.bindLong(7, trackRepsOnly.toLong())
        if (entity.thumbnailUrl == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.thumbnailUrl!!)
        }
        val createdAtText: String? = dateTimeConverter.zonedDateTimeToString(entity.createdAt)
        if (createdAtText == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, createdAtText)
        }
        val updatedAtText: String? = dateTimeConverter.zonedDateTimeToString(entity.updatedAt)
        if (updatedAtText == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, updatedAtText)
        }
        if (entity.note == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.note!!)
        }
        statement.bindLong(12, entity.id.toLong())
      }
    }
    // Clears every row. There is no WHERE clause, so nothing is bound.
    this.deleteAllStatement = object : SharedSQLiteStatement(db) {
      public override fun createQuery(): String = "DELETE FROM exercise_item"
    }
    this.updateNoteStatement = object : SharedSQLiteStatement(db) {
      public override fun createQuery(): String = "UPDATE exercise_item SET ei_note = ? WHERE ei_id = ?"
    }
  }

  /**
   * Runs through CoroutinesRoom.execute with inTransaction set to true. A null note binds NULL,
   * which clears the column. An id that matches no row changes nothing and raises no error, since
   * the affected-row count from executeUpdateDelete is discarded.
   */
  public override suspend fun updateNote(id: Int, note: String?) {
    // endTransaction() runs in the inner finally even when the statement throws, and the outer finally always
    // hands the shared statement back through release.
    CoroutinesRoom.execute(database, true, Callable<Unit> {
      // acquire hands out the shared compiled statement. It must go back through release after
      // use, which the outer finally does.
      val statement: SupportSQLiteStatement = updateNoteStatement.acquire()
      if (note == null) {
        statement.bindNull(1)
      } else {
        statement.bindString(1, note)
      }
      statement.bindLong(2, id.toLong())
      try {
        database.beginTransaction()
        try {
          statement.executeUpdateDelete()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
      } finally {
        updateNoteStatement.release(statement)
      }
    })
  }

  /**
   * Builds its SQL on each call because the number of placeholders depends on ids.size, so a
   * shared statement cannot be reused. For ids [4, 9] the text becomes DELETE FROM exercise_item
   * WHERE ei_id NOT IN (?,?), with 4 bound at 1 and 9 at 2. An empty list gives NOT IN () with
   * nothing bound.
   */
  public override suspend fun deleteExcept(ids: ArrayList<Int>) {
    CoroutinesRoom.execute(database, true, Callable<Unit> {
      val builder = StringBuilder()
      builder.append("DELETE FROM exercise_item WHERE ei_id NOT IN (")
      // Adds one "?" placeholder per id
      appendPlaceholders(builder, ids.size)
      builder.append(")")
      val sql: String = builder.toString()
      val statement: SupportSQLiteStatement = database.compileStatement(sql)
      // SQLite parameter indexes start at 1. index moves on after each binding so it stays in step
      // with the placeholders.
      var index = 1
      for (id: Int? in ids) {
        // A null element binds NULL at its own position, so the ids after it still line up with
        // their placeholders.
        if (id == null) {
          statement.bindNull(index)
        } else {
          statement.bindLong(index, id.toLong())
        }
        index++
      }
      // Compiling and binding happen before the transaction opens. If executeUpdateDelete throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
      database.beginTransaction()
      try {
        statement.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    })
  }

  /**
   * Empties the table with one shared statement. It follows the same acquire, transaction and
   * release steps as updateNote.
   */
  public override suspend fun deleteAll() {
    CoroutinesRoom.execute(database, true, Callable<Unit> {
      val statement: SupportSQLiteStatement = deleteAllStatement.acquire()
      try {
        database.beginTransaction()
        try {
          statement.executeUpdateDelete()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
      } finally {
        deleteAllStatement.release(statement)
      }
    })
  }

  /**
   * This call blocks and runs on the caller's thread. assertNotSuspendingTransaction fails if a
   * suspending Room transaction is in progress. It returns the row id that insertAndReturnId
   * reports. If the insert throws, setTransactionSuccessful is never reached, so endTransaction
   * rolls the write back.
   */
  public override fun insert(entity: ExerciseItem): Long {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      var buffer: Long = insertAdapter.insertAndReturnId(entity)
      database.setTransactionSuccessful()
      // The value is returned from inside try, so endTransaction() in finally still runs before the caller gets
      // it.
      return buffer
    } finally {
      database.endTransaction()
    }
  }

  /**
   * The query comes from Room's pool with one argument slot and is released in the finally,
   * together with the cursor. The read runs with inTransaction false. Only the first row is
   * mapped, and an empty result gives null.
   */
  public override suspend fun getById(id: Int): ExerciseItem? {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM exercise_item WHERE ei_id = ?", 1)
    query.bindLong(1, id.toLong())
    val signal = CancellationSignal()
    return CoroutinesRoom.execute(database, false, signal, Callable<ExerciseItem?> {
      val cursor: Cursor = query(database, query, false)
      try {
        // Columns are found by name, so the column order from SELECT * does not matter. A missing
        // column makes getColumnIndexOrThrow throw.
        val idColumn: Int = getColumnIndexOrThrow(cursor, "ei_id")
        val titleColumn: Int = getColumnIndexOrThrow(cursor, "ei_title")
        val shortDescriptionColumn: Int = getColumnIndexOrThrow(cursor, "ei_short_description")
        val categoryIdColumn: Int = getColumnIndexOrThrow(cursor, "ei_category_id")
        val vimeoVideoColumn: Int = getColumnIndexOrThrow(cursor, "ei_vimeo_video")
        val youtubeVideoColumn: Int = getColumnIndexOrThrow(cursor, "ei_youtube")
        val trackRepsOnlyColumn: Int = getColumnIndexOrThrow(cursor, "ei_track_reps_only")
        val thumbnailUrlColumn: Int = getColumnIndexOrThrow(cursor, "ei_thumbnail_url")
        val createdAtColumn: Int = getColumnIndexOrThrow(cursor, "ei_created_at")
        val updatedAtColumn: Int = getColumnIndexOrThrow(cursor, "ei_updated_at")
        val noteColumn: Int = getColumnIndexOrThrow(cursor, "ei_note")
        val result: ExerciseItem?
        if (cursor.moveToFirst()) {
          val itemId: Int = cursor.getInt(idColumn)
          val title: String? = if (cursor.isNull(titleColumn)) null else cursor.getString(titleColumn)
          val shortDescription: String? =
            if (cursor.isNull(shortDescriptionColumn)) null else cursor.getString(shortDescriptionColumn)
          val categoryId: Int = cursor.getInt(categoryIdColumn)
          val vimeoVideo: String? = if (cursor.isNull(vimeoVideoColumn)) null else cursor.getString(vimeoVideoColumn)
          val youtubeVideo: String? =
            if (cursor.isNull(youtubeVideoColumn)) null else cursor.getString(youtubeVideoColumn)
          // Any non-zero value reads as true, so a stored 2 would also be true. bind only ever
          // writes 1 or 0.
          val trackRepsOnly: Boolean = cursor.getInt(trackRepsOnlyColumn) != 0
          val thumbnailUrl: String? =
            if (cursor.isNull(thumbnailUrlColumn)) null else cursor.getString(thumbnailUrlColumn)
          // A NULL column passes null to the converter instead of reading text.
          val createdAt = dateTimeConverter.stringToZonedDateTime(
            if (cursor.isNull(createdAtColumn)) null else cursor.getString(createdAtColumn)
          )
          val updatedAt = dateTimeConverter.stringToZonedDateTime(
            if (cursor.isNull(updatedAtColumn)) null else cursor.getString(updatedAtColumn)
          )
          val note: String? = if (cursor.isNull(noteColumn)) null else cursor.getString(noteColumn)
          // createdAt and updatedAt are forced non-null with !!. If the converter returns null for
          // either stored timestamp, this call throws NullPointerException instead of returning an
          // item.
          result = ExerciseItem(
            itemId,
            title,
            shortDescription,
            categoryId,
            vimeoVideo,
            youtubeVideo,
            trackRepsOnly,
            thumbnailUrl,
            createdAt!!,
            updatedAt!!,
            note
          )
        } else {
          result = null
        }
        result
      } finally {
        // The cursor is closed and the query released even when mapping throws. release returns
        // the query object to Room's pool for reuse.
        cursor.close()
        query.release()
      }
    })
  }

  // Stub callable whose methods always throw.
  private class ThrowingCallable : Callable<Any?> {
    public override fun call(): Any {
      throw NullPointerException()
    }

    protected fun finalize() {
      throw NullPointerException()
    }
  }
}
