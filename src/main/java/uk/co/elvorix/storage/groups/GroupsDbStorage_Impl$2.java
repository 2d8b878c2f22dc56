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
  public final String b() {
    // Only the id is bound, so the entity's other fields have no effect on which rows are deleted.
    return "DELETE FROM `groups` WHERE `g_id` = ?";
  }

  @Override
  public final void d(SupportSQLiteStatement statement, GroupItem entity) {
    if (entity.getId() == null) {
      statement.y0(1);
    } else {
      statement.t(1, entity.getId());
    }
  }
}
