/*
 * Stores group membership pairs through Room. The insert, delete and update methods each run one
 * adapter in its own transaction on the calling thread. deleteAll suspends and lets Room run
 * DeleteAllCallable, which uses the shared delete-all statement. The adapters and that statement
 * are built once in the constructor and reused by every call.
 */
package uk.co.elvorix.storage.groups.members.join;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import uk.co.elvorix.database.AppDatabase_Impl;

public final class MembersGroupJoinStorage_Impl implements MembersGroupJoinStorage {
  public final AppDatabase_Impl database;

  public final EntityInsertionAdapter<GroupMemberJoinItem> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<GroupMemberJoinItem> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<GroupMemberJoinItem> updateAdapter;

  /**
   * DeleteAllCallable reads this field directly and acquires and releases the statement around
   * each delete-all.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public MembersGroupJoinStorage_Impl(AppDatabase_Impl database) {
    this.database = database;
    insertAdapter = new GroupMemberJoinInsertAdapter(database);
    deleteAdapter = new GroupMemberJoinDeleteAdapter(database);
    updateAdapter = new GroupMemberJoinUpdateAdapter(database);
        new DeleteGroupMembersByGroupStatement(database);
    this.deleteAllStatement = new DeleteAllGroupMembersStatement(database);
  }

  @Override
  public final void insertAll(List<? extends GroupMemberJoinItem> groupMemberJoins) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // The whole list is handled inside one try. If any item throws, database.setTransactionSuccessful() is skipped, while
    // database.endTransaction() still runs.
    try {
      insertAdapter.insert(groupMemberJoins);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final long insert(GroupMemberJoinItem groupMemberJoin) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnId returns the row id that SQLite reports for this insert.
      final long _result = insertAdapter.insertAndReturnId(groupMemberJoin);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final int delete(GroupMemberJoinItem groupMemberJoin) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the number of rows removed; it is 0 when no row holds both ids.
      final int _total = deleteAdapter.handle(groupMemberJoin);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final int update(GroupMemberJoinItem groupMemberJoin) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the number of rows updated; it is 0 when no row holds both ids.
      final int _total = updateAdapter.handle(groupMemberJoin);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final Object deleteAll(Continuation<? super Unit> $completion) {
    // Passing true makes Room run the callable inside a transaction on its transaction executor.
    // The returned Object is either the result or Kotlin's marker that the coroutine suspended.
    // The callable also opens its own transaction, which nests inside Room's.
    return CoroutinesRoom.execute(database, true, new DeleteAllCallable(this), $completion);
  }
}
