/*
 * Holds the SQL that empties the whole group_members table, as a Room shared statement that is
 * compiled once and reused through acquire and release.
 */
package uk.co.elvorix.storage.groups.members.join;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllGroupMembersStatement extends SharedSQLiteStatement {
  public DeleteAllGroupMembersStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM group_members";
    return query;
  }
}
