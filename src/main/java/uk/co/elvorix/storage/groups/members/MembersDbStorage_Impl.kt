/*
 * Room-style data access for the `members` table. The constructor builds three statement adapters
 * once. Each turns a MemberItem into bound parameters: insert-or-replace, delete by m_id, and
 * update-or-replace. The blocking write methods run one adapter inside a transaction on the shared
 * database. Read methods build a RoomSQLiteQuery and bind arguments in placeholder order. They
 * either run it once through CoroutinesRoom.execute, or wrap it in a Flow through
 * CoroutinesRoom.createFlow, which reruns it whenever a listed table changes. Every read maps
 * cursor rows to MemberItem by column name. State text passes through the two private enum helpers
 * in both directions.
 */
package uk.co.elvorix.storage.groups.members

import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

import uk.co.elvorix.database.AppDatabase_Impl
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.service.content.ApiUserState

/**
 * Holds one database handle and three adapters, all assigned in init and reused by every call, so
 * the adapters' SQL is prepared once per DAO instance rather than per write.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class MembersDbStorage_Impl(
  database: AppDatabase_Impl,
) : MembersDbStorage {
  /**
   * Shared handle used for transactions, cursor queries and the table invalidation tracking that
   * drives the flows.
   */
  private val __db: AppDatabase_Impl

  /**
   * The adapter uses INSERT OR REPLACE, so a row that clashes on a unique constraint (such as its
   * key) is deleted and the new row inserted; inserting an existing member therefore overwrites it
   * instead of failing.
   */
  private val __insertionAdapterOfMemberItem: EntityInsertionAdapter<MemberItem>

  /**
   * Matches rows on m_id only, so every other field of the passed item is ignored when deleting.
   */
  private val __deletionAdapterOfMemberItem: EntityDeletionOrUpdateAdapter<MemberItem>

  /**
   * Rewrites all six columns of the row whose m_id equals the item's id.
   */
  private val __updateAdapterOfMemberItem: EntityDeletionOrUpdateAdapter<MemberItem>

  /**
   * __db is set before the adapters are built; the adapters reach back through
   * this@MembersDbStorage_Impl only at bind time for enum conversion, not during construction.
   */
  init {
    this.__db = database
    this.__insertionAdapterOfMemberItem = object : EntityInsertionAdapter<MemberItem>(database) {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `members` (`m_id`,`m_first_name`,`m_last_name`,`m_avatar_url`,`m_state`,`m_fulltext`) VALUES (?,?,?,?,?,?)"

      // Parameter positions 1 to 6 follow the column list in createQuery, so adding or reordering
      // a column needs the same change in both places; each null field is bound as SQL NULL.
      override fun bind(statement: SupportSQLiteStatement, entity: MemberItem) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        if (entity.firstName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.firstName)
        }
        if (entity.lastName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.lastName)
        }
        if (entity.avatarUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.avatarUrl)
        }
        if (entity.state == null) {
          statement.bindNull(5)
        } else {
          // State is stored as its enum name, e.g. ApiUserState.PAUSED becomes the text "PAUSED",
          // which __ApiUserState_stringToEnum must read back.
          val _tmp: String = this@MembersDbStorage_Impl.__ApiUserState_enumToString(entity.state)
          statement.bindString(5, _tmp)
        }
        if (entity.fulltext == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.fulltext)
        }
      }
    }
    this.__deletionAdapterOfMemberItem = object : EntityDeletionOrUpdateAdapter<MemberItem>(database)
        {
      override fun createQuery(): String = "DELETE FROM `members` WHERE `m_id` = ?"

      // Only the key is bound; with a null id the WHERE becomes `m_id = NULL`, which is never true
      // in SQLite, so nothing is deleted and 0 is returned.
      override fun bind(statement: SupportSQLiteStatement, entity: MemberItem) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
      }
    }
    this.__updateAdapterOfMemberItem = object : EntityDeletionOrUpdateAdapter<MemberItem>(database)
        {
      override fun createQuery(): String =
          "UPDATE OR REPLACE `members` SET `m_id` = ?,`m_first_name` = ?,`m_last_name` = ?,`m_avatar_url` = ?,`m_state` = ?,`m_fulltext` = ? WHERE `m_id` = ?"

      // Seven parameters: six SET values, then the id again for the WHERE clause. Because both
      // come from the same entity, an update never changes a row's key. Under OR REPLACE, a clash
      // with another row's unique constraint removes that other row.
      override fun bind(statement: SupportSQLiteStatement, entity: MemberItem) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        if (entity.firstName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.firstName)
        }
        if (entity.lastName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.lastName)
        }
        if (entity.avatarUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.avatarUrl)
        }
        if (entity.state == null) {
          statement.bindNull(5)
        } else {
          val _tmp: String = this@MembersDbStorage_Impl.__ApiUserState_enumToString(entity.state)
          statement.bindString(5, _tmp)
        }
        if (entity.fulltext == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.fulltext)
        }
        // Parameter 7 is the WHERE m_id, not a column value.
        if (entity.id == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.id)
        }
      }
    }
  }

  /**
   * All items are written in one transaction. If any insert throws, endTransaction runs without
   * setTransactionSuccessful and the whole batch is rolled back.
   */
  public override fun insertAll(items: List<MemberItem>) {
    // Guards against calling this blocking write from inside a suspending Room transaction, where
    // it would run on the wrong thread.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfMemberItem.insert(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns the SQLite rowid of the inserted row. After a replace this is the new row's id, not
   * the old one's.
   */
  public override fun insert(t: MemberItem): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfMemberItem.insertAndReturnId(t)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns the number of rows removed, 0 when no row had the item's id.
   */
  public override fun delete(t: MemberItem): Int {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _total: Int = __deletionAdapterOfMemberItem.handle(t)
      __db.setTransactionSuccessful()
      return _total
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns the number of rows changed, 0 when no row matched the item's id.
   */
  public override fun update(t: MemberItem): Int {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _total: Int = __updateAdapterOfMemberItem.handle(t)
      __db.setTransactionSuccessful()
      return _total
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The pattern goes to LIKE unchanged, so callers must supply their own wildcards. For example,
   * "%ann%" matches any fulltext containing "ann", and SQLite compares ASCII letters
   * case-insensitively. A null pattern makes `LIKE NULL`, which matches no row, so the result is
   * an empty list.
   */
  public override suspend fun searchMembers(pattern: String?): List<MemberItem> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM members WHERE m_fulltext LIKE ?", 1)
    var _argIndex: Int = 1
    if (pattern == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, pattern)
    }
    // Lets cancelling the calling coroutine cancel the running query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Runs the Callable off the caller's thread, suspending until the list is built. The false
    // means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<MemberItem>> {
      public override fun call(): List<MemberItem> {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          // Column positions are looked up by name once per cursor rather than per row. This
          // throws if the result set lacks a column, e.g. after a schema rename.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "m_id")
          val _cursorIndexOfFirstName: Int = getColumnIndexOrThrow(_cursor, "m_first_name")
          val _cursorIndexOfLastName: Int = getColumnIndexOrThrow(_cursor, "m_last_name")
          val _cursorIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_cursor, "m_avatar_url")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "m_state")
          val _cursorIndexOfFulltext: Int = getColumnIndexOrThrow(_cursor, "m_fulltext")
          // Presized to the cursor's row count, so the list never grows while filling.
          val _result: MutableList<MemberItem> = ArrayList<MemberItem>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: MemberItem
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpFirstName: String?
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName)
            }
            val _tmpLastName: String?
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName)
            }
            val _tmpAvatarUrl: String?
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl)
            }
            val _tmpState: ApiUserState?
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null
            } else {
              val _tmp: String = _cursor.getString(_cursorIndexOfState)
              _tmpState = __ApiUserState_stringToEnum(_tmp)
            }
            val _tmpFulltext: String?
            if (_cursor.isNull(_cursorIndexOfFulltext)) {
              _tmpFulltext = null
            } else {
              _tmpFulltext = _cursor.getString(_cursorIndexOfFulltext)
            }
            // The id is forced non-null, so a row whose m_id is NULL throws and aborts the whole
            // search instead of being skipped.
            _item = MemberItem(_tmpId!!, _tmpFirstName, _tmpLastName, _tmpAvatarUrl, _tmpState, _tmpFulltext)
            _result.add(_item)
          }
          return _result
        } finally {
          // This statement serves a single run, so it is released right after the cursor closes,
          // whether mapping succeeded or threw.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * The SQL is rebuilt per call with one placeholder per id. For example, three ids give `m_id IN
   * (?,?,?)`, and an empty list gives `IN ()`, which SQLite accepts and which matches nothing.
   * Null entries bind NULL and match no row. Duplicate ids still yield each matching row once,
   * because IN tests membership.
   */
  public override fun observeMembersByIds(ids: List<String?>): Flow<List<MemberItem>> {
    val _stringBuilder: StringBuilder = StringBuilder("SELECT * FROM members WHERE m_id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The argument count must equal ids.size, the number of placeholders appended above.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
    // SQLite parameters are 1-based, so binding starts at 1 and advances once per id.
    var _argIndex: Int = 1
    for (_item: String? in ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    // The flow runs the query when collected and again each time `members` is invalidated by a
    // write. Each rerun reuses the same bound statement.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("members"), object : Callable<List<MemberItem>> {
      public override fun call(): List<MemberItem> {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "m_id")
          val _cursorIndexOfFirstName: Int = getColumnIndexOrThrow(_cursor, "m_first_name")
          val _cursorIndexOfLastName: Int = getColumnIndexOrThrow(_cursor, "m_last_name")
          val _cursorIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_cursor, "m_avatar_url")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "m_state")
          val _cursorIndexOfFulltext: Int = getColumnIndexOrThrow(_cursor, "m_fulltext")
          val _result: MutableList<MemberItem> = ArrayList<MemberItem>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: MemberItem
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpFirstName: String?
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName)
            }
            val _tmpLastName: String?
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName)
            }
            val _tmpAvatarUrl: String?
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl)
            }
            val _tmpState: ApiUserState?
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null
            } else {
              val _tmp: String = _cursor.getString(_cursorIndexOfState)
              _tmpState = __ApiUserState_stringToEnum(_tmp)
            }
            val _tmpFulltext: String?
            if (_cursor.isNull(_cursorIndexOfFulltext)) {
              _tmpFulltext = null
            } else {
              _tmpFulltext = _cursor.getString(_cursorIndexOfFulltext)
            }
            _item_1 = MemberItem(_tmpId!!, _tmpFirstName, _tmpLastName, _tmpAvatarUrl, _tmpState, _tmpFulltext)
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Because every rerun of the flow reuses this statement, it cannot be released after one
      // query. It is released only when the Callable itself is garbage-collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits null while no member has this id and the mapped item once one exists. It re-emits on any
   * change to `members`, even one that leaves this row untouched.
   */
  public override fun observeMemberById(memberId: String): Flow<MemberItem?> {
    val _sql: String = "SELECT * FROM members WHERE m_id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, memberId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("members"), object : Callable<MemberItem?> {
      public override fun call(): MemberItem? {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "m_id")
          val _cursorIndexOfFirstName: Int = getColumnIndexOrThrow(_cursor, "m_first_name")
          val _cursorIndexOfLastName: Int = getColumnIndexOrThrow(_cursor, "m_last_name")
          val _cursorIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_cursor, "m_avatar_url")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "m_state")
          val _cursorIndexOfFulltext: Int = getColumnIndexOrThrow(_cursor, "m_fulltext")
          val _result: MemberItem?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpFirstName: String?
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName)
            }
            val _tmpLastName: String?
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName)
            }
            val _tmpAvatarUrl: String?
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl)
            }
            val _tmpState: ApiUserState?
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null
            } else {
              val _tmp: String = _cursor.getString(_cursorIndexOfState)
              _tmpState = __ApiUserState_stringToEnum(_tmp)
            }
            val _tmpFulltext: String?
            if (_cursor.isNull(_cursorIndexOfFulltext)) {
              _tmpFulltext = null
            } else {
              _tmpFulltext = _cursor.getString(_cursorIndexOfFulltext)
            }
            _result = MemberItem(_tmpId!!, _tmpFirstName, _tmpLastName, _tmpAvatarUrl, _tmpState, _tmpFulltext)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Watches both `members` and `group_members`, so adding or removing a membership re-emits as
   * well as editing a member. A null groupId gives `g_id = NULL`, which matches nothing, so the
   * flow emits empty lists.
   */
  public override fun observeMembersInGroup(groupId: String?): Flow<List<MemberItem>> {
    val _sql: String =
        "SELECT * FROM members m JOIN group_members gm ON gm.m_id = m.m_id WHERE gm.g_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (groupId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, groupId)
    }
    return CoroutinesRoom.createFlow(__db, false, arrayOf("members", "group_members"), object : Callable<List<MemberItem>> {
      public override fun call(): List<MemberItem> {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          // SELECT * over the join returns an m_id from each table. Whichever one this lookup
          // finds, the ON clause makes the two equal.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "m_id")
          val _cursorIndexOfFirstName: Int = getColumnIndexOrThrow(_cursor, "m_first_name")
          val _cursorIndexOfLastName: Int = getColumnIndexOrThrow(_cursor, "m_last_name")
          val _cursorIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_cursor, "m_avatar_url")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "m_state")
          val _cursorIndexOfFulltext: Int = getColumnIndexOrThrow(_cursor, "m_fulltext")
          val _result: MutableList<MemberItem> = ArrayList<MemberItem>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: MemberItem
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpFirstName: String?
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName)
            }
            val _tmpLastName: String?
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName)
            }
            val _tmpAvatarUrl: String?
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl)
            }
            val _tmpState: ApiUserState?
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null
            } else {
              val _tmp: String = _cursor.getString(_cursorIndexOfState)
              _tmpState = __ApiUserState_stringToEnum(_tmp)
            }
            val _tmpFulltext: String?
            if (_cursor.isNull(_cursorIndexOfFulltext)) {
              _tmpFulltext = null
            } else {
              _tmpFulltext = _cursor.getString(_cursorIndexOfFulltext)
            }
            _item = MemberItem(_tmpId!!, _tmpFirstName, _tmpLastName, _tmpAvatarUrl, _tmpState, _tmpFulltext)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Released with the Callable, for the same reason as in observeMembersByIds.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Callers check for null before calling, so the else branch throws only for an enum value not
   * listed here. The names must match __ApiUserState_stringToEnum exactly.
   */
  private fun __ApiUserState_enumToString(_value: ApiUserState?): String = when (_value) {
    ApiUserState.ACTIVE -> "ACTIVE"
    ApiUserState.PAUSED -> "PAUSED"
    ApiUserState.SUSPENDED -> "SUSPENDED"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: "
        + _value)
  }

  /**
   * Matching is exact and case-sensitive: "active" or any unlisted text throws. That fails the
   * whole read, or the flow's current emission.
   */
  private fun __ApiUserState_stringToEnum(_value: String): ApiUserState = when (_value) {
    "ACTIVE" -> ApiUserState.ACTIVE
    "PAUSED" -> ApiUserState.PAUSED
    "SUSPENDED" -> ApiUserState.SUSPENDED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }
}
