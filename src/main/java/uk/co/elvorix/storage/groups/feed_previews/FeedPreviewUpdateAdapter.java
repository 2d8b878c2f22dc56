/*
 * Rewrites a feed media preview row as a Room update adapter. The statement sets all five columns
 * and picks the row by post id, so bind fills six placeholders. With OR REPLACE, if the new values
 * clash on a unique key, the clashing row is replaced and the update does not fail.
 */
package uk.co.elvorix.storage.groups.feed_previews;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.groups.FeedMediaPreviewItem;

class FeedPreviewUpdateAdapter extends EntityDeletionOrUpdateAdapter<FeedMediaPreviewItem> {
  public FeedPreviewUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR REPLACE `feed_media_preview` SET `fmp_p_id` = ?,`fmp_vimeo_id` = ?,`fmp_google_drive_id` = ?,`fmp_youtube_id` = ?,`fmp_thumbnail_image_url` = ? WHERE `fmp_p_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, FeedMediaPreviewItem value) {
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
    // Placeholder 6 is the WHERE key and reuses the item's own post id. For an item "p1" the
    // statement becomes SET fmp_p_id = "p1" … WHERE fmp_p_id = "p1", so this adapter cannot move a
    // row to a new post id. A null id matches no row.
    if (value.getPostId() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getPostId());
    }
  }
}
