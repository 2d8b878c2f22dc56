/*
 * Gives the current GroupItem for the flow built by observeGroup. Each call() runs the bound
 * single-id query against the owner's database and maps the first row into a GroupItem. It returns
 * null when no row matches. The flow runs call() again whenever the groups table changes, and the
 * same query object serves every run until this callable is finalized.
 */
package uk.co.elvorix.storage.groups;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.time.ZonedDateTime;

import java.util.concurrent.Callable;

import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.groups.GroupItem;

class GroupsDbStorage_Impl$4 implements Callable<GroupItem> {
  public final GroupsDbStorage_Impl owner;
  public final RoomSQLiteQuery query;

  public GroupsDbStorage_Impl$4(GroupsDbStorage_Impl owner, RoomSQLiteQuery query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public final GroupItem call() {
    // The false argument tells DBUtil not to copy the cursor into memory. The cursor is closed in
    // the finally block on every path, including when a column lookup throws.
    Cursor _cursor = DBUtil.query(owner.database, query, false);
    try {
      // Columns are found by name because the query is SELECT *, so their positions follow the
      // table layout. If a name is missing, the lookup throws before any row is read.
      int _cursorIndexOfGId = CursorUtil.getColumnIndexOrThrow(_cursor, "g_id");
      int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "g_title");
      int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "g_description");
      int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "g_created_at");
      int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "g_updated_at");
      int _cursorIndexOfLastActivityAt = CursorUtil.getColumnIndexOrThrow(_cursor, "g_last_activity_at");
      int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "g_owner_id");
      int _cursorIndexOfLastOpenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "g_last_opened_at");
      int _cursorIndexOfLastSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "g_last_sync_at");
      GroupItem _result;
      // Only the first row is read. Rows are chosen by g_id, so any further row with the same id
      // is ignored. An empty result gives null, and the flow emits that null.
      if (_cursor.moveToFirst()) {
        String _tmp;
        if (_cursor.isNull(_cursorIndexOfGId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGId);
        }
        String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
        }
        String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
        }
        String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // A NULL column reaches the converter as null, and whatever the converter returns is
        // passed straight to the GroupItem constructor.
        ZonedDateTime _tmpCreatedAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_tmp_3);
        String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        ZonedDateTime _tmpUpdatedAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_tmp_4);
        String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastActivityAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLastActivityAt);
        }
        ZonedDateTime _tmpLastActivityAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_tmp_5);
        String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfLastOpenedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfLastOpenedAt);
        }
        ZonedDateTime _tmpLastOpenedAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_tmp_6);
        String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfLastSyncAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfLastSyncAt);
        }
        ZonedDateTime _tmpLastSyncAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_tmp_7);
        // The constructor arguments follow the table's column order: id, title, description, three
        // timestamps, owner id, and then two more timestamps.
        _result = new GroupItem(_tmp, _tmp_1, _tmp_2, _tmpCreatedAt, _tmpUpdatedAt, _tmpLastActivityAt, _tmpOwnerId, _tmpLastOpenedAt, _tmpLastSyncAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Releasing the query hands it back to Room's pool. Because this happens only at finalization,
    // the bound query stays usable for every re-run of call() while the flow lives.
    query.release();
  }
}
