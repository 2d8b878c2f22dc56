/*
 * Removes one group membership row, picked by both group id and member id, as a Room deletion
 * adapter. bind puts the group id in placeholder 1 and the member id in placeholder 2.
 */
package uk.co.elvorix.storage.groups.members.join;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class GroupMemberJoinDeleteAdapter extends EntityDeletionOrUpdateAdapter<GroupMemberJoinItem> {
  public GroupMemberJoinDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `group_members` WHERE `g_id` = ? AND `m_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, GroupMemberJoinItem value) {
    // If either id is null, the row can never match, because `= NULL` is never true in SQL, so
    // nothing is deleted.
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
