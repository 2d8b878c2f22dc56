/*
 * Writes PostItem objects into the posts table with INSERT OR REPLACE, so a row that clashes with
 * an existing row on a unique key replaces it instead of failing. PostsDbStorage_Impl creates this
 * adapter with itself as storage. bind() uses that object's converter to turn the three date
 * fields into strings. The transcoding status goes through the storage class's static enum mapper,
 * and the image is written as Gson JSON.
 */
package uk.co.elvorix.storage.groups.posts;

import com.google.gson.Gson;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.JsonConverter;
import uk.co.elvorix.model.groups.PostItem;
import uk.co.elvorix.service.groups.ApiImageData;

/**
 * Binds a PostItem to the eleven placeholders of the posts insert. Placeholder n matches the nth
 * column listed in createQuery().
 */
class PostItemInsertionAdapter extends EntityInsertionAdapter<PostItem> {
    /**
     * Used only to reach the shared date converter. That field is set by an initializer in
     * PostsDbStorage_Impl, which runs before its constructor body creates this adapter, so it is
     * ready before any bind().
     */
    public final PostsDbStorage_Impl storage;

    public PostItemInsertionAdapter(PostsDbStorage_Impl storage, AppDatabase_Impl database) {
        super(database);
        this.storage = storage;
    }

    @Override
    public @NonNull String createQuery() {
        final @NonNull String _sql = "INSERT OR REPLACE INTO `posts` (`p_id`,`p_link`,`p_body`,`p_broadcast`,`p_deleted_at`,`p_created_at`,`p_updated_at`,`p_author_id`,`p_transcoding_status`,`p_video_url`,`p_image`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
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
        // SQLite has no boolean type, so broadcast is stored as an integer: true binds 1 and false
        // binds 0.
        final int _tmp = entity.getBroadcast() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // The converter's return value, not the field itself, decides between bindNull and
        // bindString, so NULL is stored only when zonedDateTimeToString returns null.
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
            // A non-null status is stored as its exact constant name, for example COMPLETED as
            // "COMPLETED". A constant the mapper does not list throws IllegalArgumentException and
            // stops the bind.
            final @NonNull String _tmp_4 = PostsDbStorage_Impl.__ApiTranscodingStatus_enumToString(entity.getTranscodingStatus());
            statement.bindString(9, _tmp_4);
        }
        if (entity.getVideoUrl() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getVideoUrl());
        }
        final ApiImageData _image = entity.getImage();
        // A new Gson turns the image into JSON text for p_image. A null image skips Gson and binds
        // NULL.
        final String _tmp_5 = _image == null ? null : new Gson().toJson(_image);
        if (_tmp_5 == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, _tmp_5);
        }
    }
}
