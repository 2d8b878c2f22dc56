/*
 * Rewrites a stored group from a GroupItem. createQuery gives a statement that sets all nine
 * columns and finds the row by g_id, and bind fills its ten placeholders from the entity.
 * GroupsDbStorage_Impl.update passes an item through handle(), which runs this statement and
 * returns the number of rows changed.
 */
package uk.co.elvorix.storage.groups;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.groups.GroupItem;

/**
 * Binds one GroupItem to the update statement returned by createQuery(). The column order and null handling
 * match $1.
 */
class GroupsDbStorage_Impl$3 extends EntityDeletionOrUpdateAdapter<GroupItem> {
  public final GroupsDbStorage_Impl owner;

  public GroupsDbStorage_Impl$3(GroupsDbStorage_Impl owner, AppDatabase_Impl database) {
    super(database);
    this.owner = owner;
  }

  @Override
  public final String createQuery() {
    // With OR REPLACE, if the new values clash with a unique constraint held by another row,
    // SQLite deletes that other row instead of failing the update.
    return "UPDATE OR REPLACE `groups` SET `g_id` = ?,`g_title` = ?,`g_description` = ?,`g_created_at` = ?,`g_updated_at` = ?,`g_last_activity_at` = ?,`g_owner_id` = ?,`g_last_opened_at` = ?,`g_last_sync_at` = ? WHERE `g_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, GroupItem entity) {
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
    if (entity.getTitle() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getTitle());
    }
    if (entity.getDescription() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getDescription());
    }
    // The converter methods are static; the owner's instance is read but not used.
    LocalDateTimeConverter converter = owner.converter;
    // Timestamps are stored as text. Each ZonedDateTime goes through the converter, and a null
    // string from it is bound as SQL NULL.
    String _tmp = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(entity.getCreatedAt());
    if (_tmp == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, _tmp);
    }
    String _tmp_1 = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(entity.getUpdatedAt());
    if (_tmp_1 == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, _tmp_1);
    }
    String _tmp_2 = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(entity.getLastActivityAt());
    if (_tmp_2 == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, _tmp_2);
    }
    // The owner id sits at slot 7, between the timestamps, because binding follows the SET column
    // order and not the field types.
    if (entity.getOwnerId() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getOwnerId());
    }
    String _tmp_3 = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(entity.getLastOpenedAt());
    if (_tmp_3 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmp_3);
    }
    String _tmp_4 = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(entity.getLastSyncAt());
    if (_tmp_4 == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, _tmp_4);
    }
    // Placeholder 10 is the WHERE key and reads the same getId() as slot 1, so the row is found by
    // the item's current id. A null id binds NULL, matches no row, and nothing is updated.
    if (entity.getId() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getId());
    }
  }
}
