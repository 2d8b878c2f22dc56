/*
 * Gives the full list of groups for the flow built by observeGroups. Each call() runs the shared
 * query, builds one GroupItem per row in cursor order, and returns the list, which is empty when
 * the table has no rows. The query is released only when this callable is finalized.
 */
package uk.co.elvorix.storage.groups;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.groups.GroupItem;

class GroupsDbStorage_Impl$5 implements Callable<List<GroupItem>> {
  public final GroupsDbStorage_Impl owner;
  public final RoomSQLiteQuery query;

  public GroupsDbStorage_Impl$5(GroupsDbStorage_Impl owner, RoomSQLiteQuery query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public final List<GroupItem> call() {
    Cursor _cursor = DBUtil.query(owner.database, query, false);
    try {
      // The list starts with room for every row, so adding the rows never makes it grow.
      List<GroupItem> _result = new ArrayList<GroupItem>(_cursor.getCount());
      // The cursor begins before the first row, so the loop visits each row once and runs zero
      // times on an empty table.
      while (_cursor.moveToNext()) {
        String _tmp;
        // Columns are read by fixed position 0 to 8, which relies on the SELECT in observeGroups
        // listing them in this order. Reordering that column list would swap fields without any
        // error.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        String _tmp_1;
        if (_cursor.isNull(1)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(1);
        }
        String _tmp_2;
        if (_cursor.isNull(2)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(2);
        }
        String _tmp_3;
        if (_cursor.isNull(3)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(3);
        }
        // Positions 3, 4, 5, 7 and 8 hold timestamps and go through the converter. Position 6 is
        // the owner id and stays a string.
        ZonedDateTime _tmp_4 = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_tmp_3);
        String _tmp_5;
        if (_cursor.isNull(4)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(4);
        }
        ZonedDateTime _tmp_6 = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_tmp_5);
        String _tmp_7;
        if (_cursor.isNull(5)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(5);
        }
        ZonedDateTime _tmp_8 = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_tmp_7);
        String _tmp_9;
        if (_cursor.isNull(6)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(6);
        }
        String _tmp_10;
        if (_cursor.isNull(7)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(7);
        }
        ZonedDateTime _tmp_11 = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_tmp_10);
        String _tmp_12;
        if (_cursor.isNull(8)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(8);
        }
        ZonedDateTime _tmp_13 = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_tmp_12);
        _result.add(new GroupItem(_tmp, _tmp_1, _tmp_2, _tmp_4, _tmp_6, _tmp_8, _tmp_9, _tmp_11, _tmp_13));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    query.release();
  }
}
