/*
 * Stores and reads groups through a Room database. The constructor builds one insert adapter, one
 * delete adapter and one update adapter, each of which turns a GroupItem into statement bindings.
 * Each write method checks that it is not inside a suspending transaction, runs its adapter inside
 * its own transaction and returns the adapter's result. The observe methods build a query and hand
 * a reader callable to Room's flow builder, which runs it again whenever the groups table changes.
 */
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

public final class GroupsDbStorage_Impl implements GroupsDbStorage {
  public final LocalDateTimeConverter converter = LocalDateTimeConverter.INSTANCE;

  public GroupsDbStorage_Impl(final AppDatabase_Impl __db) {
    this.database = __db;
    this.insertionAdapter = new GroupsDbStorage_Impl$1(this, __db);
    this.deletionAdapter = new GroupsDbStorage_Impl$2(__db);
    this.updateAdapter = new GroupsDbStorage_Impl$3(this, __db);
  }

  public final AppDatabase_Impl database;

  public final EntityInsertionAdapter insertionAdapter;

  public final EntityDeletionOrUpdateAdapter deletionAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  @Override
  public final void insertAll(final List<? extends GroupItem> items) {
    // This check fails fast when a blocking write is attempted from within a suspending
    // transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    // The whole list shares one try block. setTransactionSuccessful() is reached only if
    // insert(items) returns without throwing, and endTransaction() runs in finally on every path.
    try {
      insertionAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final long insert(final GroupItem group) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The returned value is the new row's SQLite rowid, not its string g_id. With INSERT OR
      // REPLACE, an existing row with the same key is replaced rather than causing a failure.
      long _tmp = insertionAdapter.insertAndReturnId(group);
      database.setTransactionSuccessful();
      return _tmp;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final int delete(final GroupItem group) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The result is the number of rows removed, which is 0 when no row has the item's id.
      int _tmp = deletionAdapter.handle(group);
      database.setTransactionSuccessful();
      return _tmp;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final int update(final GroupItem group) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The result is the number of rows changed, and 0 means no row had the item's id.
      int _tmp = updateAdapter.handle(group);
      database.setTransactionSuccessful();
      return _tmp;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final Flow observeGroups() {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT `groups`.`g_id` AS `g_id`, `groups`.`g_title` AS `g_title`, `groups`.`g_description` AS `g_description`, `groups`.`g_created_at` AS `g_created_at`, `groups`.`g_updated_at` AS `g_updated_at`, `groups`.`g_last_activity_at` AS `g_last_activity_at`, `groups`.`g_owner_id` AS `g_owner_id`, `groups`.`g_last_opened_at` AS `g_last_opened_at`, `groups`.`g_last_sync_at` AS `g_last_sync_at` FROM groups ORDER BY g_id", 0);
    // The table name array tells Room which table's changes re-run the reader. The false argument
    // means each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(this.database, false, new String[] {"groups"}, new GroupsDbStorage_Impl$5(this, _sql));
  }

  @Override
  public final Flow observeGroup(final String id) {
    // A null id binds NULL, and because `g_id = NULL` never matches, that flow only ever emits
    // null.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE g_id = ?", 1);
    if (id == null) {
      _sql.bindNull(1);
    } else {
      _sql.bindString(1, id);
    }
    return CoroutinesRoom.createFlow(this.database, false, new String[] {"groups"}, new GroupsDbStorage_Impl$4(this, _sql));
  }
}
