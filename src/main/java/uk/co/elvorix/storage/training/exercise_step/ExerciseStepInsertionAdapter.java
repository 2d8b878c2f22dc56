package uk.co.elvorix.storage.training.exercise_step;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.model.ExerciseStep;

/**
 * Binds an ExerciseStep to the six placeholders of the exercise_step insert, in the column order
 * of createQuery().
 */
class ExerciseStepInsertionAdapter extends EntityInsertionAdapter<ExerciseStep> {
    public final ExerciseStepDbStorage_Impl storage;

    public ExerciseStepInsertionAdapter(ExerciseStepDbStorage_Impl storage, AppDatabase_Impl database) {
        super(database);
        this.storage = storage;
    }

    @Override
    public @NonNull String createQuery() {
        // OR REPLACE means an existing row with the same es_id, or another unique key, is replaced
        // whole.
        final @NonNull String _sql = "INSERT OR REPLACE INTO `exercise_step` (`es_id`,`es_title`,`es_position`,`es_ei_id`,`es_created_at`,`es_updated_at`) VALUES (?,?,?,?,?,?)";
        return _sql;
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, ExerciseStep entity) {
        // id, position and exerciseItemId have no null branch and always go through bindLong. Only the
        // title and the two dates can take bindNull.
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
    }
}
