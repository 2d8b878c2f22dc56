/*
 * Maps the first row of the bound video_item and exercise_item join to a VideoItem, or to null
 * when nothing matches, for the LiveData built in getItemByIdLive. Room's invalidation tracker
 * invokes call again whenever either table changes, so one instance and its statement serve every
 * refresh.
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

class VideoItemDbStorage_Impl$6 implements Callable<VideoItem> {
    /**
     * The bound statement is shared by every run of call, so it must stay acquired across runs.
     */
    public final RoomSQLiteQuery query;

    public final VideoItemDbStorage_Impl storage;

    public VideoItemDbStorage_Impl$6(VideoItemDbStorage_Impl videoItemDbStorage_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.storage = videoItemDbStorage_Impl;
        this.query = roomSQLiteQuery;
    }

    // the query is released only when this callable is garbage collected
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final VideoItem call() {
        // Each run opens a fresh cursor from the same statement and closes it in finally, leaving
        // the statement itself open for the next run.
        Cursor cursor = DBUtil.query(this.storage.__db, this.query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "v_id");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "v_source");
            int metadataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "v_metadata");
            int expiresAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "v_expires_at");
            VideoItem videoItem = null;
            if (cursor.moveToFirst()) {
                String id = null;
                if (!cursor.isNull(idIndex)) {
                    id = cursor.getString(idIndex);
                }
                // Source decoding matches the one-shot read: only exact "youtube" or "vimeo" map,
                // and any other value throws out of call.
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
                JsonObject jsonStringToJsonObject = this.storage.jsonConverter.jsonStringToJsonObject(metadataValue);
                String expiresAtValue = cursor.isNull(expiresAtIndex) ? null : cursor.getString(expiresAtIndex);
                videoItem = new VideoItem(id, videoSource, jsonStringToJsonObject, this.storage.dateTimeConverter.stringToZonedDateTime(expiresAtValue));
            }
            // Returning null when no row matches lets observers see the item disappear, for
            // example after the exercise row is deleted.
            return videoItem;
        } finally {
            cursor.close();
        }
    }
}
