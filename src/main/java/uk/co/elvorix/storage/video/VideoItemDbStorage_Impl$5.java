/*
 * Maps the first row of a bound join over video_item and exercise_item to a VideoItem, or returns
 * null when no row comes back. getItemById builds it with an acquired statement and hands it to
 * CoroutinesRoom.execute, which invokes call.
 */
package uk.co.elvorix.storage.video;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import uk.co.elvorix.model.VideoItem;
import uk.co.elvorix.model.VideoSource;

/**
 * This runs once per getItemById call. The finally closes the cursor and calls release() on the query,
 * even when mapping a row throws.
 */
class VideoItemDbStorage_Impl$5 implements Callable<VideoItem> {
    public final RoomSQLiteQuery query;

    public final VideoItemDbStorage_Impl storage;

    public VideoItemDbStorage_Impl$5(VideoItemDbStorage_Impl videoItemDbStorage_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.storage = videoItemDbStorage_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final VideoItem call() {
        Cursor cursor = DBUtil.query(this.storage.__db, this.query, false);
        try {
            // Columns are looked up by name, so the extra exercise_item columns from SELECT * are
            // ignored. A missing column throws IllegalArgumentException before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "v_id");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "v_source");
            int metadataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "v_metadata");
            int expiresAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "v_expires_at");
            VideoItem videoItem = null;
            // Only the first row is read; the SQL already caps results at one with LIMIT 1.
            if (cursor.moveToFirst()) {
                String id = null;
                if (!cursor.isNull(idIndex)) {
                    id = cursor.getString(idIndex);
                }
                // v_source is read without a null check and must be exactly "youtube" or "vimeo";
                // any other text, such as "YouTube", throws IllegalArgumentException.
                String sourceValue = cursor.getString(sourceIndex);
                VideoSource videoSource;
                if (!sourceValue.equals("youtube")) {
                    if (sourceValue.equals("vimeo")) {
                        videoSource = VideoSource.vimeo;
                    } else {
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(sourceValue));
                    }
                } else {
                    videoSource = VideoSource.youtube;
                }
                String metadataValue = null;
                if (!cursor.isNull(metadataIndex)) {
                    metadataValue = cursor.getString(metadataIndex);
                }
                // A NULL metadata column reaches the converter as null, and what the converter
                // returns for null becomes the item's metadata.
                JsonObject jsonStringToJsonObject = this.storage.jsonConverter.jsonStringToJsonObject(metadataValue);
                String expiresAtValue = cursor.isNull(expiresAtIndex) ? null : cursor.getString(expiresAtIndex);
                videoItem = new VideoItem(id, videoSource, jsonStringToJsonObject, this.storage.dateTimeConverter.stringToZonedDateTime(expiresAtValue));
            }
            return videoItem;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
