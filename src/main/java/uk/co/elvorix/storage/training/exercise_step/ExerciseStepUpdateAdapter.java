/*
 * Rewrites an exercise_step row from an ExerciseStep, found by es_id, setting all six columns
 * including es_id itself. bind() fills the first six placeholders the same way as the insertion
 * adapter, with dates through the storage object's converter. It then binds the id again as
 * placeholder 7 for the WHERE clause.
 */
package uk.co.elvorix.storage.training.exercise_step;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.model.ExerciseStep;

class ExerciseStepUpdateAdapter extends EntityDeletionOrUpdateAdapter<ExerciseStep> {
    public final ExerciseStepDbStorage_Impl storage;

    public ExerciseStepUpdateAdapter(ExerciseStepDbStorage_Impl storage, AppDatabase_Impl database) {
        super(database);
        this.storage = storage;
    }

    @Override
    public @NonNull String createQuery() {
        // UPDATE OR REPLACE means a unique-key clash with another row deletes that row instead of
        // failing the update.
        final @NonNull String _sql = "UPDATE OR REPLACE `exercise_step` SET `es_id` = ?,`es_title` = ?,`es_position` = ?,`es_ei_id` = ?,`es_created_at` = ?,`es_updated_at` = ? WHERE `es_id` = ?";
        return _sql;
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, ExerciseStep entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getPosition());
        statement.bindLong(4, entity.getExerciseItemId());
        final String _tmp = storage.__localDateTimeConverter.zonedDateTimeToString(entity.getCreatedAt());
        if (_tmp == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, _tmp);
        }
        final String _tmp_1 = storage.__localDateTimeConverter.zonedDateTimeToString(entity.getUpdatedAt());
        if (_tmp_1 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, _tmp_1);
        }
        // Placeholder 7 always equals placeholder 1. With id 5 this runs SET es_id = 5 WHERE es_id
        // = 5, so the row keeps its key.
        statement.bindLong(7, entity.getId());
    }
}
