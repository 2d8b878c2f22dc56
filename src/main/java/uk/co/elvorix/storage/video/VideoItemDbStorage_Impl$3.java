/*
 * Room update adapter for video_item that rewrites all four columns of the row matched by its
 * current v_id and v_source. bind fills the six placeholders from one VideoItem, using the owner's
 * converters for metadata and expiry.
 */
package uk.co.elvorix.storage.video;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.model.VideoItem;

class VideoItemDbStorage_Impl$3 extends EntityDeletionOrUpdateAdapter<VideoItem> {
    public final VideoItemDbStorage_Impl storage;

    public VideoItemDbStorage_Impl$3(VideoItemDbStorage_Impl videoItemDbStorage_Impl, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.storage = videoItemDbStorage_Impl;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE lets an update whose new key clashes with another row replace that row
        // instead of failing.
        return "UPDATE OR REPLACE `video_item` SET `v_id` = ?,`v_source` = ?,`v_metadata` = ?,`v_expires_at` = ? WHERE `v_id` = ? AND `v_source` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, VideoItem videoItem) {
        if (videoItem.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, videoItem.getId());
        }
        String sourceToString = VideoItemDbStorage_Impl.sourceToString(this.storage, videoItem.getSource());
        supportSQLiteStatement.bindString(2, sourceToString);
        String jsonObjectToJsonString = this.storage.jsonConverter.jsonObjectToJsonString(videoItem.getMetadata());
        if (jsonObjectToJsonString == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, jsonObjectToJsonString);
        }
        String zonedDateTimeToString = this.storage.dateTimeConverter.zonedDateTimeToString(videoItem.getExpiresAt());
        if (zonedDateTimeToString == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, zonedDateTimeToString);
        }
        // Placeholders 5 and 6 feed the WHERE clause and repeat the values bound to 1 and 2: an
        // item with id "a" and source vimeo binds "a" and "vimeo" in both pairs, so the update
        // rewrites the row that already has that key.
        if (videoItem.getId() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, videoItem.getId());
        }
        String sourceToString2 = VideoItemDbStorage_Impl.sourceToString(this.storage, videoItem.getSource());
        supportSQLiteStatement.bindString(6, sourceToString2);
    }
}
