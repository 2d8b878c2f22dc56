/*
 * Deletes one exercise_step row per ExerciseStep, matched on its numeric id.
 */
package uk.co.elvorix.storage.training.exercise_step;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.ExerciseStep;

class ExerciseStepDeletionAdapter extends EntityDeletionOrUpdateAdapter<ExerciseStep> {
    public ExerciseStepDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public @NonNull String createQuery() {
        final @NonNull String _sql = "DELETE FROM `exercise_step` WHERE `es_id` = ?";
        return _sql;
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, ExerciseStep entity) {
        // The id always goes through bindLong with no null branch, so each entity targets the row
        // whose es_id equals its id. If no such row exists, handle() counts 0.
        statement.bindLong(1, entity.getId());
    }
}
