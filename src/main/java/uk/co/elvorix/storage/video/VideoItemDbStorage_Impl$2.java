/*
 * Room delete adapter for video_item that identifies a row by both v_id and v_source, so the same
 * id under another source is left alone.
 */
package uk.co.elvorix.storage.video;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.model.VideoItem;

class VideoItemDbStorage_Impl$2 extends EntityDeletionOrUpdateAdapter<VideoItem> {
    public final VideoItemDbStorage_Impl storage;

    public VideoItemDbStorage_Impl$2(VideoItemDbStorage_Impl videoItemDbStorage_Impl, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.storage = videoItemDbStorage_Impl;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `video_item` WHERE `v_id` = ? AND `v_source` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, VideoItem videoItem) {
        // Only two placeholders exist here, so only id and source are bound; metadata and expiry
        // play no part in matching.
        if (videoItem.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, videoItem.getId());
        }
        // A null source makes sourceToString throw before the delete runs.
        String sourceToString = VideoItemDbStorage_Impl.sourceToString(this.storage, videoItem.getSource());
        supportSQLiteStatement.bindString(2, sourceToString);
    }
}
