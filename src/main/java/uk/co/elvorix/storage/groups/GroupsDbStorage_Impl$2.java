/*
 * Deletes a stored group by matching only its g_id, so the item's other fields play no part. A
 * null id binds NULL, and because `g_id = NULL` is never true in SQLite, no row is deleted.
 */
package uk.co.elvorix.storage.groups;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.groups.GroupItem;

class GroupsDbStorage_Impl$2 extends EntityDeletionOrUpdateAdapter<GroupItem> {
  public GroupsDbStorage_Impl$2(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `groups` WHERE `g_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, GroupItem entity) {
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
  }
}
