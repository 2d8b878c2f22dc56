/*
 * Implements PostsDbStorage over the app's Room database, wrapping each write call in one
 * transaction around the matching adapter. The constructor builds the insertion, deletion and
 * update adapters. It passes itself to the two that need the shared date converter, and the static
 * enum mapper serves both of those for the transcoding status. Each write first checks that it is
 * not inside a suspending transaction, then begins a transaction and runs the adapter. It marks
 * success only if the adapter returned, and ends the transaction in finally, so a thrown exception
 * leaves nothing committed.
 */
package uk.co.elvorix.storage.groups.posts;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import java.util.List;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.JsonConverter;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.groups.PostItem;
import uk.co.elvorix.service.groups.ApiTranscodingStatus;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PostsDbStorage_Impl implements PostsDbStorage {
    public final @NonNull AppDatabase_Impl __db;

    public final @NonNull EntityInsertionAdapter<PostItem> __insertionAdapterOfPostItem;
    public final @NonNull EntityDeletionOrUpdateAdapter<PostItem> __deletionAdapterOfPostItem;
    public final @NonNull EntityDeletionOrUpdateAdapter<PostItem> __updateAdapterOfPostItem;
    // Read by the insertion and update adapters through their storage reference. Because it is a
    // field initializer, it is assigned before the constructor hands this to them.
    public final @NonNull LocalDateTimeConverter __localDateTimeConverter = LocalDateTimeConverter.INSTANCE;
    public final @NonNull JsonConverter __jsonConverter = new JsonConverter();

    public PostsDbStorage_Impl(@NonNull AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfPostItem = new PostItemInsertionAdapter(this, __db);
        this.__deletionAdapterOfPostItem = new PostItemDeletionAdapter(__db);
        this.__updateAdapterOfPostItem = new PostItemUpdateAdapter(this, __db);
    }

    // Maps each ApiTranscodingStatus constant to the string of its own name, for example
    // PROCESSING to "PROCESSING". A constant not listed in this switch reaches default and throws
    // IllegalArgumentException, so a post carrying it cannot be written.
    public static @NonNull String __ApiTranscodingStatus_enumToString(final @NonNull ApiTranscodingStatus _value) {
        @NonNull String _result;
        switch(_value) {
            case SUBMITTED: {
                _result = "SUBMITTED";
                break;
            }
            case PROCESSING: {
                _result = "PROCESSING";
                break;
            }
            case COMPLETED: {
                _result = "COMPLETED";
                break;
            }
            case CANCELLED: {
                _result = "CANCELLED";
                break;
            }
            case ERROR: {
                _result = "ERROR";
                break;
            }
            case PENDING: {
                _result = "PENDING";
                break;
            }
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
        return _result;
    }

    @Override
    public void insertAll(final @NonNull List<? extends PostItem> data) {
        // assertNotSuspendingTransaction makes this blocking call fail if it runs inside a
        // coroutine transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // The finally makes endTransaction() run whether or not insert(data) throws.
        // setTransactionSuccessful() is reached only when insert(data) returned without an exception.
        try {
            // The whole list goes into one transaction, so if any item fails, none of data is
            // kept.
            this.__insertionAdapterOfPostItem.insert(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long insert(final @NonNull PostItem post) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnId returns SQLite's row id for the inserted row. That is a number,
            // not the string p_id.
            final long _result = this.__insertionAdapterOfPostItem.insertAndReturnId(post);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int delete(final @NonNull PostItem post) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows deleted, which is 0 when no row has the post's id.
            final int _total = this.__deletionAdapterOfPostItem.handle(post);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(final @NonNull PostItem post) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the number of rows changed, 0 when no row has the post's id, so callers can
            // tell a missing post from one that was written.
            final int _total = this.__updateAdapterOfPostItem.handle(post);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }
}
