/*
 * Room insert adapter for VideoItem rows in video_item, owned by VideoItemDbStorage_Impl and
 * reached through its insert method. It borrows the owner's converters and source mapping, so
 * stored values match what the row-mapping callables decode.
 */
package uk.co.elvorix.storage.video;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.model.VideoItem;

class VideoItemDbStorage_Impl$1 extends EntityInsertionAdapter<VideoItem> {
    public final VideoItemDbStorage_Impl storage;

    public VideoItemDbStorage_Impl$1(VideoItemDbStorage_Impl videoItemDbStorage_Impl, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.storage = videoItemDbStorage_Impl;
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a unique key is replaced rather than the
        // insert failing.
        return "INSERT OR REPLACE INTO `video_item` (`v_id`,`v_source`,`v_metadata`,`v_expires_at`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, VideoItem videoItem) {
        if (videoItem.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, videoItem.getId());
        }
        // Source is bound without a null branch: sourceToString throws for a null or unmapped
        // source, which aborts the insert.
        String sourceToString = VideoItemDbStorage_Impl.sourceToString(this.storage, videoItem.getSource());
        supportSQLiteStatement.bindString(2, sourceToString);
        // Each nullable column falls back to bindNull, so a converter that returns null stores SQL
        // NULL.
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
    }
}
