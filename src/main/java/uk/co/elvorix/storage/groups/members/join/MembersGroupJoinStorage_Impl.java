package uk.co.elvorix.storage.groups.members.join;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import uk.co.elvorix.database.AppDatabase_Impl;

/**
 * Room storage for group_members, where each row pairs a group id (g_id) with a member id (m_id).
 */
public final class MembersGroupJoinStorage_Impl implements MembersGroupJoinStorage {
  public final AppDatabase_Impl database;

  public final EntityInsertionAdapter<GroupMemberJoinItem> insertAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public MembersGroupJoinStorage_Impl(AppDatabase_Impl database) {
    this.database = database;
    insertAdapter = new GroupMemberJoinInsertAdapter(database);
        new GroupMemberJoinDeleteAdapter(database);
        new GroupMemberJoinUpdateAdapter(database);
        new DeleteGroupMembersByGroupStatement(database);
    this.deleteAllStatement = new DeleteAllGroupMembersStatement(database);
  }

  @Override
  public final void insertAll(List<GroupMemberJoinItem> groupMemberJoins) {
    database.b();
    database.c();
    // The whole list is handled inside one try. If any item throws, database.q() is skipped, while
    // database.l() still runs.
    try {
      insertAdapter.e(groupMemberJoins);
      database.q();
    } finally {
      database.l();
    }
  }

  @Override
  public final Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.b(database, new DeleteAllCallable(this), $completion);
  }
}
