/*
 * Stores CommentItem rows in the comments table and reads them back, using the Room database
 * passed to the constructor. The constructor builds three adapters once: they hold the insert,
 * delete-by-id and update statements, and the code that binds a comment's twelve fields to them.
 * insert, delete, update and insertAll each wrap one adapter call in its own transaction. getById
 * runs a one-row lookup as a suspend call. observeComments returns a Flow that re-runs a join of
 * comments and members whenever either table changes, pairing each comment with its author. Both
 * read paths rebuild a CommentItem from the cursor with the inverse of the conversions the
 * adapters apply when writing.
 */
package uk.co.elvorix.storage.groups.comments;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.google.gson.Gson;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.JsonConverter;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.groups.CommentItem;
import uk.co.elvorix.model.groups.MemberItem;
import uk.co.elvorix.service.content.ApiUserState;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentsDbStorage_Impl implements CommentsDbStorage {
    public final LocalDateTimeConverter localDateTimeConverter = LocalDateTimeConverter.INSTANCE;

    public final JsonConverter jsonConverter = new JsonConverter();

    // Every statement in this class runs against this database, and the three adapters below are
    // tied to it when they are constructed.
    public final AppDatabase_Impl database;

    // Built once in the constructor; Room keeps its compiled statement and reuses it for both
    // insert and insertAll.
    public final EntityInsertionAdapter<CommentItem> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<CommentItem> deletionAdapter;

    public final EntityDeletionOrUpdateAdapter<CommentItem> updateAdapter;

    // Each adapter pairs the SQL string returned by createQuery with a bind method that fills that
    // statement's placeholders from one CommentItem.
    public CommentsDbStorage_Impl(AppDatabase_Impl database) {
        this.database = database;
        // The twelve placeholders follow the column list in createQuery, so bind's indexes 1 to 12
        // must keep that order when a column is added or moved.
        insertionAdapter = new EntityInsertionAdapter<CommentItem>(database) {
            @Override
            public final String createQuery() {
                // INSERT OR REPLACE makes SQLite delete any existing row that clashes on a primary
                // or unique key and then write this one, so inserting a comment whose id is
                // already stored overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `comments` (`c_id`,`c_pm_group_post_id`,`c_pm_cohort_post_id`,`c_parent_id`,`c_body`,`c_comments_count`,`c_deleted_at`,`c_created_at`,`c_updated_at`,`c_mentioned_user_ids`,`c_author_id`,`c_others_responded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, CommentItem comment) {
                // Each nullable text field gets an explicit bindNull branch because Android's
                // bindString rejects a null value.
                if (comment.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, comment.getId());
                }
                if (comment.getGroupPostId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, comment.getGroupPostId());
                }
                if (comment.getCohortPostId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, comment.getCohortPostId());
                }
                if (comment.getParentCommentId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, comment.getParentCommentId());
                }
                if (comment.getBody() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, comment.getBody());
                }
                // commentsCount is bound with no null branch, so this path writes an integer to
                // the column, never SQL NULL.
                statement.bindLong(6, comment.getCommentsCount());
                // Timestamps are written as strings produced by LocalDateTimeConverter; a null
                // from the converter becomes SQL NULL, and the read paths pass that null back into
                // stringToZonedDateTime.
                final String _tmp = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(comment.getDeletedAt());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                final String _tmp_1 = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(comment.getCreatedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                final String _tmp_2 = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(comment.getUpdatedAt());
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_2);
                }
                // Mentioned ids are written to one text column as Gson JSON and read back
                // by JsonConverter.fromStringList. A change to either side must keep the other able to
                // parse the stored text.
                final String _tmp_3 = new Gson().toJson(comment.getMentionedUserIds());
                // Gson.toJson(null) returns the text null rather than a Java null, so a missing id
                // list is stored as that four-letter text, not as SQL NULL; a list holding ids a
                // and b is stored as ["a","b"].
                if (_tmp_3 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_3);
                }
                if (comment.getAuthorId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, comment.getAuthorId());
                }
                // The Boolean flag is stored as an integer: true becomes 1, false becomes 0, and
                // null becomes SQL NULL.
                final Integer _tmp_4 = comment.getOthersResponded() == null ? null : (comment.getOthersResponded() ? 1 : 0);
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_4);
                }
            }
        };
        // Only the id is bound, so delete removes whichever row has this c_id, whatever the passed
        // comment's other fields contain.
        deletionAdapter = new EntityDeletionOrUpdateAdapter<CommentItem>(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `comments` WHERE `c_id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, CommentItem comment) {
                if (comment.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, comment.getId());
                }
            }
        };
        // Uses the same column order as the insert statement plus a thirteenth placeholder for the
        // WHERE clause; the row is found by the comment's own id, so c_id is rewritten to the
        // value it already holds.
        updateAdapter = new EntityDeletionOrUpdateAdapter<CommentItem>(database) {
            @Override
            public final String createQuery() {
                // UPDATE OR REPLACE tells SQLite to remove any other row that the updated values
                // would clash with on a unique constraint, instead of aborting the statement.
                return "UPDATE OR REPLACE `comments` SET `c_id` = ?,`c_pm_group_post_id` = ?,`c_pm_cohort_post_id` = ?,`c_parent_id` = ?,`c_body` = ?,`c_comments_count` = ?,`c_deleted_at` = ?,`c_created_at` = ?,`c_updated_at` = ?,`c_mentioned_user_ids` = ?,`c_author_id` = ?,`c_others_responded` = ? WHERE `c_id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, CommentItem comment) {
                if (comment.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, comment.getId());
                }
                if (comment.getGroupPostId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, comment.getGroupPostId());
                }
                if (comment.getCohortPostId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, comment.getCohortPostId());
                }
                if (comment.getParentCommentId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, comment.getParentCommentId());
                }
                if (comment.getBody() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, comment.getBody());
                }
                statement.bindLong(6, comment.getCommentsCount());
                final String _tmp = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(comment.getDeletedAt());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                final String _tmp_1 = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(comment.getCreatedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                final String _tmp_2 = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(comment.getUpdatedAt());
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_2);
                }
                final String _tmp_3 = new Gson().toJson(comment.getMentionedUserIds());
                if (_tmp_3 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_3);
                }
                if (comment.getAuthorId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, comment.getAuthorId());
                }
                final Integer _tmp_4 = comment.getOthersResponded() == null ? null : (comment.getOthersResponded() ? 1 : 0);
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_4);
                }
                // Index 13 feeds WHERE c_id; a null id binds NULL, which no row equals in SQL, so
                // update then reports 0 rows.
                if (comment.getId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, comment.getId());
                }
            }
        };
    }

    // Returns the row id that insertAndReturnId reports from SQLite's executeInsert, which is -1
    // when the insert does not succeed.
    @Override
    public final long insert(CommentItem comment) {
        // The adapter result is returned only after setTransactionSuccessful() has run. If the
        // adapter throws, it is skipped and endTransaction() still runs in the finally block.
        // update and insertAll keep the same order.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long _result = insertionAdapter.insertAndReturnId(comment);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    // Returns the number of rows removed: 1 when a row with this id existed, 0 when none did.
    @Override
    public final int delete(CommentItem comment) {
        // assertNotSuspendingTransaction makes Room fail fast if this blocking call runs inside a
        // transaction held by a coroutine.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int _total = deletionAdapter.handle(comment);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    // Returns how many rows the UPDATE changed, or 0 when no stored row has the comment's id; a
    // missing row is not inserted.
    @Override
    public final int update(CommentItem comment) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int _total = updateAdapter.handle(comment);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    // Unlike insert, this returns no row ids; the adapter binds and executes each comment in the
    // list on its one statement in turn.
    @Override
    public final void insertAll(List<? extends CommentItem> comments) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list goes through one beginTransaction()/endTransaction() pair, so an
            // exception partway through leaves setTransactionSuccessful() unrun for all of it.
            insertionAdapter.insert(comments);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Suspend lookup by id. The Continuation is the Kotlin coroutine handle, and the returned
    // Object is the CommentItem, null when nothing matches, or the coroutine suspension marker.
    @Override
    public final Object getById(final String id, final Continuation continuation) {
        final String _sql = "SELECT * FROM comments WHERE c_id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id binds SQL NULL, and c_id = NULL is never true in SQL, so the call then
        // resolves to null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false argument runs the query outside a transaction, and the cancellation signal
        // lets a cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CommentItem>() {
            @Override
            public final CommentItem call() {
                final Cursor cursor = DBUtil.query(database, _statement, false);
                try {
                    // getColumnIndexOrThrow resolves each index by name on every call and throws
                    // if the column is absent, so a renamed column fails here instead of reading
                    // the wrong field.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_id");
                    final int groupPostIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_pm_group_post_id");
                    final int cohortPostIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_pm_cohort_post_id");
                    final int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_parent_id");
                    final int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_body");
                    final int commentsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_comments_count");
                    final int deletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_deleted_at");
                    final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_created_at");
                    final int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_updated_at");
                    final int mentionedUserIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_mentioned_user_ids");
                    final int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_author_id");
                    final int othersRespondedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_others_responded");
                    CommentItem result = null;
                    // LIMIT 1 yields at most one row; on an empty cursor moveToFirst returns false
                    // and result stays null.
                    if (cursor.moveToFirst()) {
                        final String commentId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        final String groupPostId = cursor.isNull(groupPostIdIndex) ? null : cursor.getString(groupPostIdIndex);
                        final String cohortPostId = cursor.isNull(cohortPostIdIndex) ? null : cursor.getString(cohortPostIdIndex);
                        final String parentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                        final String body = cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex);
                        final long commentsCount = cursor.getLong(commentsCountIndex);
                        final ZonedDateTime deletedAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(
                                cursor.isNull(deletedAtIndex) ? null : cursor.getString(deletedAtIndex));
                        final ZonedDateTime createdAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(
                                cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex));
                        final ZonedDateTime updatedAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(
                                cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex));
                        final String mentionedUserIdsJson = cursor.isNull(mentionedUserIdsIndex) ? null
                                : cursor.getString(mentionedUserIdsIndex);
                        // The JSON text written by the adapters' Gson call is parsed back here; a
                        // NULL column passes null into fromStringList.
                        final List mentionedUserIds = JsonConverter.fromStringList(mentionedUserIdsJson);
                        final String authorId = cursor.isNull(authorIdIndex) ? null : cursor.getString(authorIdIndex);
                        final Integer othersRespondedValue = cursor.isNull(othersRespondedIndex) ? null
                                : cursor.getInt(othersRespondedIndex);
                        // Mirrors the write side: NULL stays null, 0 becomes false, and any other
                        // integer, such as 1 or 2, becomes true.
                        final Boolean othersResponded = othersRespondedValue == null ? null
                                : othersRespondedValue != 0;
                        // The constructor arguments follow the same twelve fields, in the same
                        // order, that the adapters bind.
                        result = new CommentItem(commentId, groupPostId, cohortPostId, parentId, body,
                                commentsCount, deletedAt, createdAt, updatedAt, mentionedUserIds, authorId,
                                othersResponded);
                    }
                    return result;
                } finally {
                    cursor.close();
                    // This statement serves one run only, so its release() call sits beside the cursor
                    // close. observeComments instead leaves it to finalize.
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Returns a Flow of CommentWithAuthor lists for one post; Room re-runs the query each time the
    // comments or members table is invalidated.
    @Override
    public final Flow observeComments(final String groupPostId, final String cohortPostId) {
        // Matches comments attached directly to the cohort post or the group post, plus replies
        // whose parent is a non-deleted comment carrying one of those post ids, so only one level
        // of replies is reached. The inner join drops comments whose author has no members row,
        // and only rows with c_deleted_at NULL and an ACTIVE author remain. Under DESC, SQLite
        // puts NULLs last, so rows with a group post id come first, ordered next by cohort post
        // id, parent id and c_created_at.
        final String _sql = "SELECT * FROM comments JOIN members ON m_id = c_author_id WHERE (c_pm_cohort_post_id = ? OR c_pm_group_post_id = ? OR c_parent_id IN (SELECT c_id FROM comments WHERE (c_pm_cohort_post_id = ? OR c_pm_group_post_id = ?) AND c_deleted_at IS NULL)) AND c_deleted_at IS NULL AND m_state = \"ACTIVE\" ORDER BY c_pm_group_post_id DESC, c_pm_cohort_post_id DESC, c_parent_id DESC, c_created_at DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // Placeholders 1 and 3 take the cohort post id and 2 and 4 the group post id, matching
        // their order in the SQL; reordering the WHERE clause means rebinding these.
        _statement.bindString(1, cohortPostId);
        _statement.bindString(2, groupPostId);
        _statement.bindString(3, cohortPostId);
        _statement.bindString(4, groupPostId);
        // Room watches the two named tables and calls call again after any write to either one,
        // reusing the statement bound above on every run.
        return CoroutinesRoom.createFlow(database, false, new String[] {"comments","members"}, new Callable<List<CommentWithAuthor>>() {
            @Override
            public final List<CommentWithAuthor> call() {
                final Cursor cursor = DBUtil.query(database, _statement, false);
                try {
                    // SELECT * over the join returns both tables' columns; the c_ and m_ prefixes
                    // keep the names distinct, so each lookup by name finds exactly one column.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_id");
                    final int groupPostIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_pm_group_post_id");
                    final int cohortPostIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_pm_cohort_post_id");
                    final int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_parent_id");
                    final int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_body");
                    final int commentsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_comments_count");
                    final int deletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_deleted_at");
                    final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_created_at");
                    final int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_updated_at");
                    final int mentionedUserIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_mentioned_user_ids");
                    final int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_author_id");
                    final int othersRespondedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_others_responded");
                    final int memberIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "m_id");
                    final int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "m_first_name");
                    final int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "m_last_name");
                    final int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "m_avatar_url");
                    final int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "m_state");
                    final int fulltextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "m_fulltext");
                    // The list is sized from the cursor's row count so it does not have to grow
                    // while being filled.
                    final ArrayList<CommentWithAuthor> list = new ArrayList<>(cursor.getCount());
                    // Starting before the first row, moveToNext visits every row once; an empty
                    // result gives an empty list, never null.
                    while (cursor.moveToNext()) {
                        final String commentId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        final String groupPostId = cursor.isNull(groupPostIdIndex) ? null : cursor.getString(groupPostIdIndex);
                        final String cohortPostId = cursor.isNull(cohortPostIdIndex) ? null : cursor.getString(cohortPostIdIndex);
                        final String parentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                        final String body = cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex);
                        final long commentsCount = cursor.getLong(commentsCountIndex);
                        final ZonedDateTime deletedAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(
                                cursor.isNull(deletedAtIndex) ? null : cursor.getString(deletedAtIndex));
                        final ZonedDateTime createdAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(
                                cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex));
                        final ZonedDateTime updatedAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(
                                cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex));
                        final String mentionedUserIdsJson = cursor.isNull(mentionedUserIdsIndex) ? null
                                : cursor.getString(mentionedUserIdsIndex);
                        final List mentionedUserIds = JsonConverter.fromStringList(mentionedUserIdsJson);
                        final String authorId = cursor.isNull(authorIdIndex) ? null : cursor.getString(authorIdIndex);
                        final Integer othersRespondedValue = cursor.isNull(othersRespondedIndex) ? null
                                : cursor.getInt(othersRespondedIndex);
                        final Boolean othersResponded = othersRespondedValue == null ? null
                                : Boolean.valueOf(othersRespondedValue != 0);
                        final CommentItem comment = new CommentItem(commentId, groupPostId, cohortPostId,
                                parentId, body, commentsCount, deletedAt, createdAt, updatedAt,
                                mentionedUserIds, authorId, othersResponded);
                        // The member fields come from the same joined row, so each comment is
                        // paired with the member whose m_id equals its c_author_id.
                        final String memberId = cursor.isNull(memberIdIndex) ? null : cursor.getString(memberIdIndex);
                        final String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                        final String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                        final String avatarUrl = cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
                        final ApiUserState state;
                        if (cursor.isNull(stateIndex)) {
                            state = null;
                        } else {
                            final String stateValue = cursor.getString(stateIndex);
                            // The stored text must match an ApiUserState name exactly; any other
                            // value throws, and the exception leaves call after the finally block
                            // has closed the cursor.
                            switch (stateValue) {
                                case "PAUSED":
                                    state = ApiUserState.PAUSED;
                                    break;
                                case "SUSPENDED":
                                    state = ApiUserState.SUSPENDED;
                                    break;
                                case "ACTIVE":
                                    state = ApiUserState.ACTIVE;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                            .concat(stateValue));
                            }
                        }
                        final String fulltext = cursor.isNull(fulltextIndex) ? null : cursor.getString(fulltextIndex);
                        final MemberItem member = new MemberItem(memberId, firstName, lastName, avatarUrl, state,
                                fulltext);
                        list.add(new CommentWithAuthor(comment, member));
                    }
                    return list;
                } finally {
                    // The statement is not released here. It is bound once and reused on every run
                    // of call, so its release() call is left to finalize.
                    cursor.close();
                }
            }

            // Runs only when the garbage collector reclaims this callable, which can happen only
            // once the Flow and its collectors no longer hold a reference to it.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }
}
