/*
 * Binds one TrainingSlot into an INSERT OR REPLACE on training_slot for
 * TrainingSlotDbStorage_Impl.insert(), which calls it inside a transaction and returns the new row
 * id.
 */
package uk.co.elvorix.storage.training.slot;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingSlot;

class TrainingSlotDbStorage_Impl$1 extends EntityInsertionAdapter<TrainingSlot> {
    public final TrainingSlotDbStorage_Impl storage;

    public TrainingSlotDbStorage_Impl$1(TrainingSlotDbStorage_Impl storage, AppDatabase_Impl database) {
        super(database);
        this.storage = storage;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that clashes with a unique or primary key constraint is removed
        // and the new row inserted in its place, rather than the insert raising an error.
        return "INSERT OR REPLACE INTO `training_slot` (`ts_id`,`ts_position`,`ts_sets`,`ts_reps_min`,`ts_reps_max`,`ts_tempo`,`ts_rest`,`ts_notes`,`ts_key_lift`,`ts_tw_id`,`ts_ei_id`,`ts_created_at`,`ts_updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Binding indexes 1 to 13 follow the column list in createQuery() exactly. Reordering either side shifts
     * values into the wrong columns without any error.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, TrainingSlot o) {
        TrainingSlot entity = (TrainingSlot) o;
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPosition());
        statement.bindLong(3, entity.getSets());
        statement.bindLong(4, entity.getRepsMin());
        statement.bindLong(5, entity.getRepsMax());
        // Tempo and notes are the nullable text columns: a null value binds SQL NULL instead of
        // being passed to bindString.
        if (entity.getTempo() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getTempo());
        }
        statement.bindLong(7, entity.getRest());
        if (entity.getNotes() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getNotes());
        }
        // SQLite has no boolean column type, so key lift is stored as 1 for true and 0 for false;
        // the readers map any non-zero value back to true.
        final int _tmp = entity.isKeyLift() ? 1 : 0;
        statement.bindLong(9, (long) _tmp);
        statement.bindLong(10, entity.getWorkoutId());
        statement.bindLong(11, entity.getExerciseId());
        // Timestamps pass through LocalDateTimeConverter to text, and whenever the converter
        // yields null the column gets NULL instead of a string.
        final String _tmp_1 = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(entity.getCreatedAt());
        if (_tmp_1 == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, _tmp_1);
        }
        final String _tmp_2 = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(entity.getUpdatedAt());
        if (_tmp_2 == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, _tmp_2);
        }
    }
}
