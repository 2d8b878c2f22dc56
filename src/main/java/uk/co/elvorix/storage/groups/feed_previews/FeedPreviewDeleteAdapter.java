/*
 * Deletes feed media preview rows by post id as a Room deletion adapter: createQuery gives the
 * DELETE with one placeholder, and bind fills it from the item.
 */
package uk.co.elvorix.storage.groups.feed_previews;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.groups.FeedMediaPreviewItem;

class FeedPreviewDeleteAdapter extends EntityDeletionOrUpdateAdapter<FeedMediaPreviewItem> {
  public FeedPreviewDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `feed_media_preview` WHERE `fmp_p_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, FeedMediaPreviewItem value) {
    // A null post id binds NULL, and because `= NULL` is never true in SQL, no row matches and
    // nothing is deleted.
    if (value.getPostId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getPostId());
    }
  }
}
