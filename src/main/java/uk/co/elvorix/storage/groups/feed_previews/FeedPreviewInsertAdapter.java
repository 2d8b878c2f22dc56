/*
 * Writes a feed media preview into feed_media_preview as a Room insertion adapter. createQuery
 * gives an INSERT OR REPLACE with five placeholders, and bind fills them in column order from the
 * item's getters. A row that clashes on a unique key is replaced, so the insert does not fail.
 */
package uk.co.elvorix.storage.groups.feed_previews;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.groups.FeedMediaPreviewItem;

class FeedPreviewInsertAdapter extends EntityInsertionAdapter<FeedMediaPreviewItem> {
  public FeedPreviewInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `feed_media_preview` (`fmp_p_id`,`fmp_vimeo_id`,`fmp_google_drive_id`,`fmp_youtube_id`,`fmp_thumbnail_image_url`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, FeedMediaPreviewItem value) {
    // Each placeholder index follows the column order in the query, from 1 for the post id to 5
    // for the thumbnail URL. A null getter result is stored as SQL NULL.
    if (value.getPostId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getPostId());
    }
    if (value.getVimeoId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getVimeoId());
    }
    if (value.getGoogleDriveId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getGoogleDriveId());
    }
    if (value.getYoutubeId() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getYoutubeId());
    }
    if (value.getThumbnailImageUrl() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getThumbnailImageUrl());
    }
  }
}
