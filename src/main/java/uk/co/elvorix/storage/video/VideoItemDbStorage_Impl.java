/*
 * Room-backed VideoItemDbStorage over AppDatabase_Impl: insert writes through the $1 adapter in a
 * transaction, getItemById runs a one-shot join through CoroutinesRoom, and getItemByIdLive wraps
 * the same join in LiveData. The adapters and callables read __db and the two converters and call
 * sourceToString.
 */
package uk.co.elvorix.storage.video;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.JsonConverter;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.VideoItem;
import uk.co.elvorix.model.VideoSource;

public final class VideoItemDbStorage_Impl implements VideoItemDbStorage {
  public final AppDatabase_Impl __db;

  public final EntityInsertionAdapter<VideoItem> __insertionAdapterOfVideoItem;

  public final JsonConverter jsonConverter = new JsonConverter();

  public final LocalDateTimeConverter dateTimeConverter = LocalDateTimeConverter.INSTANCE;

  public VideoItemDbStorage_Impl(final AppDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoItem = new VideoItemDbStorage_Impl$1(this, __db);
    // the delete and update adapters are built but not kept
    new VideoItemDbStorage_Impl$2(this, __db);
    new VideoItemDbStorage_Impl$3(this, __db);
  }

  /**
   * Inverse of the decoding in the row-mapping callables: vimeo becomes "vimeo" and youtube
   * becomes "youtube". A null source throws NullPointerException from the switch.
   */
  public static String sourceToString(final VideoItemDbStorage_Impl impl, final VideoSource source) {
    switch (source) {
      case vimeo: {
        return "vimeo";
      }
      case youtube: {
        return "youtube";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + source);
      }
    }
  }

  @Override
  public long insert(final VideoItem video) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // endTransaction() sits in finally, so it runs even when insertAndReturnId throws. setTransactionSuccessful() is reached only on
    // success.
    try {
      // Returns the row id that SQLite assigns to the written row.
      final long _result = __insertionAdapterOfVideoItem.insertAndReturnId(video);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getItemById(final int posId, final Continuation<? super VideoItem> $completion) {
    // The join keeps only a video whose v_id is referenced by the exercise row with ei_id equal to
    // posId, and only if that video's source is vimeo.
    final String _sql = "SELECT * FROM video_item JOIN exercise_item ON v_id = ei_vimeo_video WHERE ei_id = ? AND v_source = 'vimeo' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, posId);
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // This is a one-shot read. The callable closes the cursor and calls release() on the statement once
    // it has run.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new VideoItemDbStorage_Impl$5(this, _statement), $completion);
  }

  @Override
  public LiveData getItemByIdLive(final int posId) {
    final String _sql = "SELECT * FROM video_item JOIN exercise_item ON v_id = ei_vimeo_video WHERE ei_id = ? AND v_source = 'vimeo' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, posId);
    // Both joined tables are tracked, since a change to either can change the result; false marks
    // the query as not run in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"video_item","exercise_item"}, false, new VideoItemDbStorage_Impl$6(this, _statement));
  }
}
