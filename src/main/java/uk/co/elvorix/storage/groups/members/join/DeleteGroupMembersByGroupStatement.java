/*
 * Holds the SQL that deletes every group_members row of one group, as a Room shared statement. The
 * caller must bind the group id to its single placeholder.
 */
package uk.co.elvorix.storage.groups.members.join;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteGroupMembersByGroupStatement extends SharedSQLiteStatement {
  public DeleteGroupMembersByGroupStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM group_members WHERE g_id = ?";
    return query;
  }
}
