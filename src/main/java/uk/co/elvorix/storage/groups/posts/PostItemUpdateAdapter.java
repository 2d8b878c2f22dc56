/*
 * Rewrites an existing posts row from a PostItem, finding it by id and setting all eleven columns,
 * p_id included. bind() repeats the insert adapter's conversions placeholder for placeholder:
 * broadcast as 1/0, dates through the storage object's converter, status through the static enum
 * mapper, and image as Gson JSON. It then binds the id a second time for the WHERE clause.
 * PostsDbStorage_Impl.update() runs it through handle() inside a transaction and returns the
 * number of rows changed.
 */
package uk.co.elvorix.storage.groups.posts;

import com.google.gson.Gson;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.JsonConverter;
import uk.co.elvorix.model.groups.PostItem;
import uk.co.elvorix.service.groups.ApiImageData;

class PostItemUpdateAdapter extends EntityDeletionOrUpdateAdapter<PostItem> {
    /**
     * Held only so bind() can reach the shared date converter.
     */
    public final PostsDbStorage_Impl storage;

    public PostItemUpdateAdapter(PostsDbStorage_Impl storage, AppDatabase_Impl database) {
        super(database);
        this.storage = storage;
    }

    @Override
    public @NonNull String createQuery() {
        // UPDATE OR REPLACE means that if the new values clash with a unique constraint on another
        // row, SQLite deletes that other row instead of failing. p_id is set and matched with the
        // same id, so the row keeps its key.
        final @NonNull String _sql = "UPDATE OR REPLACE `posts` SET `p_id` = ?,`p_link` = ?,`p_body` = ?,`p_broadcast` = ?,`p_deleted_at` = ?,`p_created_at` = ?,`p_updated_at` = ?,`p_author_id` = ?,`p_transcoding_status` = ?,`p_video_url` = ?,`p_image` = ? WHERE `p_id` = ?";
        return _sql;
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, PostItem entity) {
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        if (entity.getLink() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getLink());
        }
        if (entity.getBody() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getBody());
        }
        // Broadcast is stored as an integer, with true binding 1 and false binding 0.
        final int _tmp = entity.getBroadcast() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final String _tmp_1 = storage.__localDateTimeConverter.zonedDateTimeToString(entity.getDeletedAt());
        if (_tmp_1 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = storage.__localDateTimeConverter.zonedDateTimeToString(entity.getCreatedAt());
        if (_tmp_2 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, _tmp_2);
        }
        final String _tmp_3 = storage.__localDateTimeConverter.zonedDateTimeToString(entity.getUpdatedAt());
        if (_tmp_3 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, _tmp_3);
        }
        if (entity.getAuthorId() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getAuthorId());
        }
        if (entity.getTranscodingStatus() == null) {
            statement.bindNull(9);
        } else {
            // This uses the same enum-to-name mapping as the insert path, so rows written by
            // either adapter hold the same status text.
            final @NonNull String _tmp_4 = PostsDbStorage_Impl.__ApiTranscodingStatus_enumToString(entity.getTranscodingStatus());
            statement.bindString(9, _tmp_4);
        }
        if (entity.getVideoUrl() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getVideoUrl());
        }
        final ApiImageData _image = entity.getImage();
        // A new Gson is made on each call. A null image binds NULL instead of JSON.
        final String _tmp_5 = _image == null ? null : new Gson().toJson(_image);
        if (_tmp_5 == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, _tmp_5);
        }
        // Placeholder 12 fills WHERE p_id = ?. With a null id, p_id = NULL matches nothing and
        // handle() reports 0 rows.
        if (entity.getId() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.getId());
        }
    }
}
