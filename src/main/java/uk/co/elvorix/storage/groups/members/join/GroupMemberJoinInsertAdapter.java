/*
 * Writes one group/member id pair into group_members as a Room insertion adapter, with the group
 * id in the first placeholder and the member id in the second. With OR REPLACE, a row that clashes
 * on a unique key is replaced, so inserting the same pair again does not fail.
 */
package uk.co.elvorix.storage.groups.members.join;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class GroupMemberJoinInsertAdapter extends EntityInsertionAdapter<GroupMemberJoinItem> {
  public GroupMemberJoinInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `group_members` (`g_id`,`m_id`) VALUES (?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, GroupMemberJoinItem value) {
    if (value.getGroupId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getGroupId());
    }
    if (value.getMemberId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getMemberId());
    }
  }
}
