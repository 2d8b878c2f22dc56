/*
 * Deletes one posts row per PostItem by matching the item's id against p_id, with the id bound
 * into the query's single placeholder.
 */
package uk.co.elvorix.storage.groups.posts;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.groups.PostItem;

class PostItemDeletionAdapter extends EntityDeletionOrUpdateAdapter<PostItem> {
    public PostItemDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public @NonNull String createQuery() {
        final @NonNull String _sql = "DELETE FROM `posts` WHERE `p_id` = ?";
        return _sql;
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, PostItem entity) {
        // A null id binds NULL, and p_id = NULL is never true in SQL, so that delete matches no
        // row and handle() counts 0.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
    }
}
