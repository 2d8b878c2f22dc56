/*
 * Stores and reads ActivityItem rows in the SQLite `activities` table through Room. The
 * constructor builds three statement adapters (insert-or-replace, delete by a_id,
 * update-or-replace keyed by a_id). Each adapter binds item fields to positional parameters,
 * turning ZonedDateTime values into strings through LocalDateTimeConverter and the redacted flag
 * into 0 or 1. The four write methods each run one adapter call inside a transaction on the shared
 * database. The two read methods return Flows that rerun their query when the `activities` table
 * changes, and they map cursor columns back by the same positions the writes bind.
 */
package uk.co.elvorix.storage.groups.activities;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.groups.ActivityItem;

/**
 * Every method goes through the single database passed to the constructor, so writes from here and
 * reads from the Flows all see the same tables and transactions.
 */
public final class ActivitiesDbStorage_Impl implements ActivitiesDbStorage {
  /**
   * Owns the transactions that each write method begins and ends, and is the source of
   * table-change signals for the Flows returned by the observe methods.
   */
  public final AppDatabase_Impl database;

  /**
   * Runs an INSERT OR REPLACE, so when a new row clashes with an existing row on a unique
   * constraint, SQLite deletes the old row and stores the new one instead of failing.
   */
  public final EntityInsertionAdapter insertAdapter;

  /**
   * Deletes by a_id only, so the other fields of the item passed in play no part in which row is
   * removed.
   */
  public final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Rewrites every column of the row whose a_id matches the item's id, using the item's current
   * field values.
   */
  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public final LocalDateTimeConverter dateTimeConverter = LocalDateTimeConverter.INSTANCE;

  /**
   * The adapters are built once here and reused for every call; each supplies its SQL through
   * createQuery and fills the placeholders through bind.
   */
  public ActivitiesDbStorage_Impl(AppDatabase_Impl database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ActivityItem>(database) {
      @Override
      public String createQuery() {
        // Fourteen columns and fourteen placeholders; the bind method below fills them by position
        // in this exact order.
        return "INSERT OR REPLACE INTO `activities` (`a_id`,`a_created_at`,`a_title`,`a_body`,`a_redacted`,`a_author_avatar_url`,`a_cohort_id`,`a_group_id`,`a_cohort_post_id`,`a_group_post_id`,`a_comment_id`,`a_author_id`,`a_author_initials`,`a_opened_locally`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each parameter position from 1 to 14 must match the column order in the statement above.
      // Reordering or adding a column means changing the SQL and every position number here
      // together. A null field takes the bindNull branch for its position, while a non-null one is
      // bound with bindString.
      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, ActivityItem activityItem) {
        if (activityItem.getId() == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindString(1, activityItem.getId());
        }
        // The created-at time is stored as text produced by the converter; when the converter
        // yields null, the column is bound to NULL.
        final String createdAtValue;
        createdAtValue = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(activityItem.getCreatedAt());
        if (createdAtValue == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, createdAtValue);
        }
        if (activityItem.getTitle() == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindString(3, activityItem.getTitle());
        }
        if (activityItem.getBody() == null) {
          supportSQLiteStatement.bindNull(4);
        } else {
          supportSQLiteStatement.bindString(4, activityItem.getBody());
        }
        // The boolean is always bound as an integer, true as 1 and false as 0, so this column has
        // no null branch.
        final int redactedValue;
        redactedValue = activityItem.getRedacted() ? 1 : 0;
        supportSQLiteStatement.bindLong(5, redactedValue);
        if (activityItem.getAvatarUrl() == null) {
          supportSQLiteStatement.bindNull(6);
        } else {
          supportSQLiteStatement.bindString(6, activityItem.getAvatarUrl());
        }
        if (activityItem.getCohortId() == null) {
          supportSQLiteStatement.bindNull(7);
        } else {
          supportSQLiteStatement.bindString(7, activityItem.getCohortId());
        }
        if (activityItem.getGroupId() == null) {
          supportSQLiteStatement.bindNull(8);
        } else {
          supportSQLiteStatement.bindString(8, activityItem.getGroupId());
        }
        if (activityItem.getCohortPostId() == null) {
          supportSQLiteStatement.bindNull(9);
        } else {
          supportSQLiteStatement.bindString(9, activityItem.getCohortPostId());
        }
        if (activityItem.getGroupPostId() == null) {
          supportSQLiteStatement.bindNull(10);
        } else {
          supportSQLiteStatement.bindString(10, activityItem.getGroupPostId());
        }
        if (activityItem.getCommentId() == null) {
          supportSQLiteStatement.bindNull(11);
        } else {
          supportSQLiteStatement.bindString(11, activityItem.getCommentId());
        }
        if (activityItem.getAuthorId() == null) {
          supportSQLiteStatement.bindNull(12);
        } else {
          supportSQLiteStatement.bindString(12, activityItem.getAuthorId());
        }
        if (activityItem.getAuthorInitials() == null) {
          supportSQLiteStatement.bindNull(13);
        } else {
          supportSQLiteStatement.bindString(13, activityItem.getAuthorInitials());
        }
        // The opened time is stored in `a_opened_locally` with the same string conversion as the
        // created time, and a null result binds NULL.
        final String openedLocallyValue;
        openedLocallyValue = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(activityItem.getOpenedAt());
        if (openedLocallyValue == null) {
          supportSQLiteStatement.bindNull(14);
        } else {
          supportSQLiteStatement.bindString(14, openedLocallyValue);
        }
      }
    };
    // A null id binds NULL, and `a_id = NULL` is never true in SQL, so such an item deletes
    // nothing and the count returned is 0.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ActivityItem>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `activities` WHERE `a_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, ActivityItem activityItem) {
        if (activityItem.getId() == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindString(1, activityItem.getId());
        }
      }
    };
    // Fifteen placeholders: positions 1 to 14 are the SET values in column order and position 15
    // is the WHERE key. OR REPLACE means that if the new values clash with another row on a unique
    // constraint, that other row is removed first.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ActivityItem>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `activities` SET `a_id` = ?,`a_created_at` = ?,`a_title` = ?,`a_body` = ?,`a_redacted` = ?,`a_author_avatar_url` = ?,`a_cohort_id` = ?,`a_group_id` = ?,`a_cohort_post_id` = ?,`a_group_post_id` = ?,`a_comment_id` = ?,`a_author_id` = ?,`a_author_initials` = ?,`a_opened_locally` = ? WHERE `a_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, ActivityItem activityItem) {
        if (activityItem.getId() == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindString(1, activityItem.getId());
        }
        final String createdAtValue;
        createdAtValue = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(activityItem.getCreatedAt());
        if (createdAtValue == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, createdAtValue);
        }
        if (activityItem.getTitle() == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindString(3, activityItem.getTitle());
        }
        if (activityItem.getBody() == null) {
          supportSQLiteStatement.bindNull(4);
        } else {
          supportSQLiteStatement.bindString(4, activityItem.getBody());
        }
        final int redactedValue;
        redactedValue = activityItem.getRedacted() ? 1 : 0;
        supportSQLiteStatement.bindLong(5, redactedValue);
        if (activityItem.getAvatarUrl() == null) {
          supportSQLiteStatement.bindNull(6);
        } else {
          supportSQLiteStatement.bindString(6, activityItem.getAvatarUrl());
        }
        if (activityItem.getCohortId() == null) {
          supportSQLiteStatement.bindNull(7);
        } else {
          supportSQLiteStatement.bindString(7, activityItem.getCohortId());
        }
        if (activityItem.getGroupId() == null) {
          supportSQLiteStatement.bindNull(8);
        } else {
          supportSQLiteStatement.bindString(8, activityItem.getGroupId());
        }
        if (activityItem.getCohortPostId() == null) {
          supportSQLiteStatement.bindNull(9);
        } else {
          supportSQLiteStatement.bindString(9, activityItem.getCohortPostId());
        }
        if (activityItem.getGroupPostId() == null) {
          supportSQLiteStatement.bindNull(10);
        } else {
          supportSQLiteStatement.bindString(10, activityItem.getGroupPostId());
        }
        if (activityItem.getCommentId() == null) {
          supportSQLiteStatement.bindNull(11);
        } else {
          supportSQLiteStatement.bindString(11, activityItem.getCommentId());
        }
        if (activityItem.getAuthorId() == null) {
          supportSQLiteStatement.bindNull(12);
        } else {
          supportSQLiteStatement.bindString(12, activityItem.getAuthorId());
        }
        if (activityItem.getAuthorInitials() == null) {
          supportSQLiteStatement.bindNull(13);
        } else {
          supportSQLiteStatement.bindString(13, activityItem.getAuthorInitials());
        }
        final String openedLocallyValue;
        openedLocallyValue = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(activityItem.getOpenedAt());
        if (openedLocallyValue == null) {
          supportSQLiteStatement.bindNull(14);
        } else {
          supportSQLiteStatement.bindString(14, openedLocallyValue);
        }
        // Position 15 repeats the id bound at position 1, so the row is found by its current id
        // and keeps the same key after the update.
        if (activityItem.getId() == null) {
          supportSQLiteStatement.bindNull(15);
        } else {
          supportSQLiteStatement.bindString(15, activityItem.getId());
        }
      }
    };
  }

  /**
   * The whole batch runs in one transaction, so if inserting any item throws, the rows already
   * inserted in this call are rolled back too. assertNotSuspendingTransaction is Room's guard
   * against calling this blocking method inside a suspending transaction.
   */
  @Override
  public void insertAll(List<? extends ActivityItem> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // setTransactionSuccessful() is reached only if insert(items) returns without throwing.
    // endTransaction() runs in either case because it sits in the finally block.
    try {
      insertAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the row id that insertAndReturnId reports for the single insert, and commits only when
   * that call returns normally.
   */
  @Override
  public long insert(ActivityItem item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns how many rows the DELETE removed, so 0 means no row had the item's id.
   */
  @Override
  public int delete(ActivityItem item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final int _total = deleteAdapter.handle(item);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns how many rows the UPDATE changed, so 0 means no stored row had the item's id and
   * nothing was written.
   */
  @Override
  public int update(ActivityItem item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final int _total = updateAdapter.handle(item);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Emits at most 100 items, sorted by the stored a_created_at value in descending order. The list
   * is built again each time the `activities` table changes, so rows beyond the first 100 are
   * dropped from every emission.
   */
  @Override
  public Flow<List<ActivityItem>> observeActivities() {
    final String _sql = "SELECT `activities`.`a_id` AS `a_id`, `activities`.`a_created_at` AS `a_created_at`, `activities`.`a_title` AS `a_title`, `activities`.`a_body` AS `a_body`, `activities`.`a_redacted` AS `a_redacted`, `activities`.`a_author_avatar_url` AS `a_author_avatar_url`, `activities`.`a_cohort_id` AS `a_cohort_id`, `activities`.`a_group_id` AS `a_group_id`, `activities`.`a_cohort_post_id` AS `a_cohort_post_id`, `activities`.`a_group_post_id` AS `a_group_post_id`, `activities`.`a_comment_id` AS `a_comment_id`, `activities`.`a_author_id` AS `a_author_id`, `activities`.`a_author_initials` AS `a_author_initials`, `activities`.`a_opened_locally` AS `a_opened_locally` FROM activities ORDER BY a_created_at DESC LIMIT 100";
    // The query takes no arguments, so the statement is acquired with zero parameters and stays
    // the same for every run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array decides which writes cause a new emission. Only changes to `activities`
    // trigger the callable to run again.
    return CoroutinesRoom.createFlow(database, false, new String[] {"activities"}, new Callable<List<ActivityItem>>() {
      @Override
      public List<ActivityItem> call() {
        // The cursor is closed in the finally block even if mapping a row throws, so a bad row
        // cannot leave the cursor open.
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          // The list is sized to the cursor's row count, which the LIMIT keeps at 100 or fewer.
          final List<ActivityItem> _result = new ArrayList<ActivityItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String id;
            // Column indexes 0 to 13 follow the order of the SELECT list above. Adding or moving a
            // selected column means changing every index below together with it.
            if (_cursor.isNull(0)) {
              id = null;
            } else {
              id = _cursor.getString(0);
            }
            final ZonedDateTime createdAt;
            final String createdAtValue;
            if (_cursor.isNull(1)) {
              createdAtValue = null;
            } else {
              createdAtValue = _cursor.getString(1);
            }
            // The stored text goes back through the converter, and a NULL column is passed on as
            // null for the converter to handle.
            createdAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(createdAtValue);
            final String title;
            if (_cursor.isNull(2)) {
              title = null;
            } else {
              title = _cursor.getString(2);
            }
            final String body;
            if (_cursor.isNull(3)) {
              body = null;
            } else {
              body = _cursor.getString(3);
            }
            final boolean redacted;
            final int redactedValue;
            // Any nonzero integer reads as true, which matches the 1 and 0 that the write adapters
            // store.
            redactedValue = _cursor.getInt(4);
            redacted = redactedValue != 0;
            final String authorAvatarUrl;
            if (_cursor.isNull(5)) {
              authorAvatarUrl = null;
            } else {
              authorAvatarUrl = _cursor.getString(5);
            }
            final String cohortId;
            if (_cursor.isNull(6)) {
              cohortId = null;
            } else {
              cohortId = _cursor.getString(6);
            }
            final String groupId;
            if (_cursor.isNull(7)) {
              groupId = null;
            } else {
              groupId = _cursor.getString(7);
            }
            final String cohortPostId;
            if (_cursor.isNull(8)) {
              cohortPostId = null;
            } else {
              cohortPostId = _cursor.getString(8);
            }
            final String groupPostId;
            if (_cursor.isNull(9)) {
              groupPostId = null;
            } else {
              groupPostId = _cursor.getString(9);
            }
            final String commentId;
            if (_cursor.isNull(10)) {
              commentId = null;
            } else {
              commentId = _cursor.getString(10);
            }
            final String authorId;
            if (_cursor.isNull(11)) {
              authorId = null;
            } else {
              authorId = _cursor.getString(11);
            }
            final String authorInitials;
            if (_cursor.isNull(12)) {
              authorInitials = null;
            } else {
              authorInitials = _cursor.getString(12);
            }
            final ZonedDateTime openedLocally;
            final String openedLocallyValue;
            if (_cursor.isNull(13)) {
              openedLocallyValue = null;
            } else {
              openedLocallyValue = _cursor.getString(13);
            }
            openedLocally = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(openedLocallyValue);
            // The constructor arguments must follow ActivityItem's parameter order. Swapping two
            // String arguments would still compile but would place the values in the wrong fields.
            final ActivityItem _item = new ActivityItem(id,createdAt,title,body,redacted,authorAvatarUrl,cohortId,groupId,cohortPostId,groupPostId,commentId,authorId,authorInitials,openedLocally);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same _statement is reused by every call() of this callable, so release() is tied to the
      // callable's finalization and not to the end of each query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts the rows whose stored a_created_at is strictly greater than the converted `from` value.
   * The argument is bound once, before the Flow is created, so every emission uses the same
   * threshold, and a new threshold needs a new call.
   */
  @Override
  public Flow<Long> observeActivitiesFrom(ZonedDateTime from) {
    final String _sql = "SELECT COUNT(*) FROM activities WHERE a_created_at > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String fromValue;
    // If the converter returns null, the parameter is bound to NULL. The condition `a_created_at >
    // NULL` is never true, so the count is always 0 in that case.
    fromValue = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(from);
    if (fromValue == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, fromValue);
    }
    // This query also watches the `activities` table, so any write through this class causes the
    // count to be computed again.
    return CoroutinesRoom.createFlow(database, false, new String[] {"activities"}, new Callable<Long>() {
      @Override
      public Long call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          final Long _result;
          // COUNT(*) with no GROUP BY returns one row, which moveToFirst positions on before the
          // value in column 0 is read as a Long.
          if (_cursor.moveToFirst()) {
            final Long count;
            if (_cursor.isNull(0)) {
              count = null;
            } else {
              count = _cursor.getLong(0);
            }
            _result = count;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the parameterised statement once the callable is no longer used; it is not
      // released per query because every run of call() reuses it with the same bound argument.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
