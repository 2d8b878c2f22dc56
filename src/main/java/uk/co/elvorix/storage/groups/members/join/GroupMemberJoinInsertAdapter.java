package uk.co.elvorix.storage.groups.members.join;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adds one membership row. A row that conflicts on a unique key is replaced instead of raising an
 * error.
 */
class GroupMemberJoinInsertAdapter extends EntityInsertionAdapter<GroupMemberJoinItem> {
  public GroupMemberJoinInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    return "INSERT OR REPLACE INTO `group_members` (`g_id`,`m_id`) VALUES (?,?)";
  }

  @Override
  public final void d(SupportSQLiteStatement stmt, GroupMemberJoinItem value) {
    if (value.groupId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.groupId);
    }
    if (value.memberId == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.memberId);
    }
  }
}
