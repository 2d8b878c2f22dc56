package uk.co.elvorix.storage.groups;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.groups.GroupItem;

/**
 * Room-style storage over the groups table. Every write goes through one of the three adapters
 * built in the constructor, and every read goes through a callable over a RoomSQLiteQuery.
 */
public final class GroupsDbStorage_Impl implements GroupsDbStorage {
  public final LocalDateTimeConverter converter = new LocalDateTimeConverter();

  public GroupsDbStorage_Impl(final AppDatabase_Impl __db) {
    this.database = __db;
    // $1 and $3 receive this instance because they read converter. $2 binds only the id, so it
    // needs no owner.
    this.insertionAdapter = new GroupsDbStorage_Impl$1(this, __db);
    this.deletionAdapter = new GroupsDbStorage_Impl$2(__db);
    this.updateAdapter = new GroupsDbStorage_Impl$3(this, __db);
  }

  public final AppDatabase_Impl database;

  public final EntityInsertionAdapter insertionAdapter;

  public final EntityDeletionOrUpdateAdapter deletionAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  @Override
  public final void insertAll(final List<GroupItem> items) {
    this.database.b();
    this.database.c();
    // The whole list shares one try block. q() is reached only if e(items) returns without
    // throwing, and l() runs in finally on every path.
    try {
      insertionAdapter.e(items);
      database.q();
    } finally {
      database.l();
    }
  }

  @Override
  public final int countInGroup(final GroupItem group) {
    this.database.b();
    this.database.c();
    try {
      int _tmp = deletionAdapter.e(group);
      database.q();
      return _tmp;
    } finally {
      database.l();
    }
  }

  @Override
  public final int delete(final GroupItem group) {
    this.database.b();
    this.database.c();
    try {
      int _tmp = updateAdapter.e(group);
      database.q();
      return _tmp;
    } finally {
      database.l();
    }
  }

  @Override
  public final Flow observeGroups() {
    // Columns are listed explicitly because $5 reads them by position 0 to 8, so reordering this
    // list breaks that mapping. Rows come back sorted by g_id.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.c(0, "SELECT `groups`.`g_id` AS `g_id`, `groups`.`g_title` AS `g_title`, `groups`.`g_description` AS `g_description`, `groups`.`g_created_at` AS `g_created_at`, `groups`.`g_updated_at` AS `g_updated_at`, `groups`.`g_last_activity_at` AS `g_last_activity_at`, `groups`.`g_owner_id` AS `g_owner_id`, `groups`.`g_last_opened_at` AS `g_last_opened_at`, `groups`.`g_last_sync_at` AS `g_last_sync_at` FROM groups ORDER BY g_id");
    // The table array names groups, the only table this query reads.
    return CoroutinesRoom.a(this.database, new String[] {"groups"}, new GroupsDbStorage_Impl$5(this, _sql));
  }

  @Override
  public final Flow observeGroup(final String id) {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.c(1, "SELECT * FROM groups WHERE g_id = ?");
    if (id == null) {
      _sql.y0(1);
    } else {
      _sql.t(1, id);
    }
    return CoroutinesRoom.a(this.database, new String[] {"groups"}, new GroupsDbStorage_Impl$4(this, _sql));
  }
}
