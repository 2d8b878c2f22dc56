package uk.co.elvorix.storage.groups;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.groups.GroupItem;

/**
 * Binds one GroupItem to the insert statement returned by createQuery(). It is used by insertAll.
 */
class GroupsDbStorage_Impl$1 extends EntityInsertionAdapter<GroupItem> {
  public final GroupsDbStorage_Impl owner;

  public GroupsDbStorage_Impl$1(GroupsDbStorage_Impl owner, AppDatabase_Impl database) {
    super(database);
    this.owner = owner;
  }

  @Override
  public final String createQuery() {
    // With OR REPLACE, a row that conflicts on a unique constraint is deleted before the new row
    // is inserted, so re-inserting an existing group overwrites it.
    return "INSERT OR REPLACE INTO `groups` (`g_id`,`g_title`,`g_description`,`g_created_at`,`g_updated_at`,`g_last_activity_at`,`g_owner_id`,`g_last_opened_at`,`g_last_sync_at`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, GroupItem entity) {
    // Placeholders are 1-based and follow the column list in createQuery(): 1 id, 2 title, 3 description,
    // 4-6 timestamps, 7 owner id, 8-9 timestamps. Null values go to y0 and others to t.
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
    // Timestamps are bound as strings from the static converter. A null result takes the y0 path,
    // the same as a null field.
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
  }
}
