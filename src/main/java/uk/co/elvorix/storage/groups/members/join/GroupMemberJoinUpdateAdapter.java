/*
 * Updates one group membership row as a Room update adapter. Both the SET part and the WHERE part
 * use the group id and the member id, so bind fills four placeholders.
 */
package uk.co.elvorix.storage.groups.members.join;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class GroupMemberJoinUpdateAdapter extends EntityDeletionOrUpdateAdapter<GroupMemberJoinItem> {
  public GroupMemberJoinUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR REPLACE `group_members` SET `g_id` = ?,`m_id` = ? WHERE `g_id` = ? AND `m_id` = ?";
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
    // Placeholders 3 and 4 repeat the item's own ids as the WHERE key. For group "g1" and member
    // "m1", the statement sets g_id = "g1", m_id = "m1" on the row that already holds those
    // values. The returned count is 0 when no such row exists.
    if (value.getGroupId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getGroupId());
    }
    if (value.getMemberId() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getMemberId());
    }
  }
}
