/*
 * Stores and reads feed media previews through Room. Each write method opens a transaction, passes
 * the item to one of three adapters built in the constructor, marks the transaction successful and
 * ends it. findPreview runs a query by post id and rebuilds at most one item from the cursor.
 * Every method is blocking and first runs Room's check that it isn't inside a suspending
 * transaction.
 */
package uk.co.elvorix.storage.groups.feed_previews;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.List;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.model.groups.FeedMediaPreviewItem;

public final class FeedPreviewsDbStorage_Impl implements FeedPreviewsDbStorage {
  public final AppDatabase_Impl database;

  public final EntityInsertionAdapter<FeedMediaPreviewItem> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<FeedMediaPreviewItem> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<FeedMediaPreviewItem> updateAdapter;

  /**
   * The adapters are created once against this database and reused by every call.
   */
  public FeedPreviewsDbStorage_Impl(AppDatabase_Impl database) {
    this.database = database;
    insertAdapter = new FeedPreviewInsertAdapter(database);
    deleteAdapter = new FeedPreviewDeleteAdapter(database);
    updateAdapter = new FeedPreviewUpdateAdapter(database);
  }

  @Override
  public final void insertAll(List<? extends FeedMediaPreviewItem> previews) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(previews);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final int delete(FeedMediaPreviewItem preview) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns how many rows the DELETE changed; it is 0 when no row has this post id.
      int _total = deleteAdapter.handle(preview);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final int update(FeedMediaPreviewItem preview) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same row count for the UPDATE: it is 0 when no row has the item's post id, and nothing
      // changes.
      int _total = updateAdapter.handle(preview);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final long insert(FeedMediaPreviewItem preview) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // database.endTransaction() sits in finally, so it runs even when the insert throws. database.setTransactionSuccessful() is
    // reached only after the insert returns normally.
    try {
      long __result = insertAdapter.insertAndReturnId(preview);
      database.setTransactionSuccessful();
      return __result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final FeedMediaPreviewItem findPreview(String post_id) {
    final String _sql = "SELECT * FROM feed_media_preview WHERE fmp_p_id = ?";
    // acquire takes a pooled query with room for one argument. The finally below hands it back
    // with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null post_id binds NULL. `= ?` never matches NULL, so the method then returns null.
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column indexes are looked up by name once, before the row is read. A missing column throws
      // instead of reading a wrong index.
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "fmp_p_id");
      final int _cursorIndexOfVimeoVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "fmp_vimeo_id");
      final int _cursorIndexOfGoogleDriveVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "fmp_google_drive_id");
      final int _cursorIndexOfYoutubeIdVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "fmp_youtube_id");
      final int _cursorIndexOfThumbnailImage = CursorUtil.getColumnIndexOrThrow(_cursor, "fmp_thumbnail_image_url");
      final FeedMediaPreviewItem _result;
      if (_cursor.moveToFirst()) {
        final String _tmpPostId;
        // Each column is checked with isNull first, so a SQL NULL comes back as a Java null field
        // in the item.
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        }
        final String _tmpVimeoVideo;
        if (_cursor.isNull(_cursorIndexOfVimeoVideo)) {
          _tmpVimeoVideo = null;
        } else {
          _tmpVimeoVideo = _cursor.getString(_cursorIndexOfVimeoVideo);
        }
        final String _tmpGoogleDriveVideo;
        if (_cursor.isNull(_cursorIndexOfGoogleDriveVideo)) {
          _tmpGoogleDriveVideo = null;
        } else {
          _tmpGoogleDriveVideo = _cursor.getString(_cursorIndexOfGoogleDriveVideo);
        }
        final String _tmpYoutubeIdVideo;
        if (_cursor.isNull(_cursorIndexOfYoutubeIdVideo)) {
          _tmpYoutubeIdVideo = null;
        } else {
          _tmpYoutubeIdVideo = _cursor.getString(_cursorIndexOfYoutubeIdVideo);
        }
        final String _tmpThumbnailImage;
        if (_cursor.isNull(_cursorIndexOfThumbnailImage)) {
          _tmpThumbnailImage = null;
        } else {
          _tmpThumbnailImage = _cursor.getString(_cursorIndexOfThumbnailImage);
        }
        _result = new FeedMediaPreviewItem(_tmpPostId,_tmpVimeoVideo,_tmpGoogleDriveVideo,_tmpYoutubeIdVideo,_tmpThumbnailImage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
