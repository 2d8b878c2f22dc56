/*
 * Update adapter that rewrites every column of one training_slot row from a TrainingSlot, matching
 * the row by that slot's own id.
 */
package uk.co.elvorix.storage.training.slot;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingSlot;

class TrainingSlotDbStorage_Impl$3 extends EntityDeletionOrUpdateAdapter<TrainingSlot> {
    public final TrainingSlotDbStorage_Impl storage;

    public TrainingSlotDbStorage_Impl$3(TrainingSlotDbStorage_Impl storage, AppDatabase_Impl database) {
        super(database);
        this.storage = storage;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a unique or primary key clash caused by the new values delete the
        // conflicting row instead of failing the update. SET ts_id is written with the same id
        // used in WHERE, so the row keeps its key.
        return "UPDATE OR REPLACE `training_slot` SET `ts_id` = ?,`ts_position` = ?,`ts_sets` = ?,`ts_reps_min` = ?,`ts_reps_max` = ?,`ts_tempo` = ?,`ts_rest` = ?,`ts_notes` = ?,`ts_key_lift` = ?,`ts_tw_id` = ?,`ts_ei_id` = ?,`ts_created_at` = ?,`ts_updated_at` = ? WHERE `ts_id` = ?";
    }

    /**
     * Fourteen bindings: 1 to 13 set the columns in createQuery()'s order, and 14 is the WHERE id.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, TrainingSlot o) {
        TrainingSlot entity = (TrainingSlot) o;
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPosition());
        statement.bindLong(3, entity.getSets());
        statement.bindLong(4, entity.getRepsMin());
        statement.bindLong(5, entity.getRepsMax());
        // A null tempo or notes binds SQL NULL rather than being passed to bindString.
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
        // Key lift is stored as 1 or 0, since SQLite has no boolean column type.
        final int _tmp = entity.isKeyLift() ? 1 : 0;
        statement.bindLong(9, (long) _tmp);
        statement.bindLong(10, entity.getWorkoutId());
        statement.bindLong(11, entity.getExerciseId());
        // Timestamps become text through LocalDateTimeConverter, and a null from the converter
        // binds NULL.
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
        // For slot 7 both binding 1 and binding 14 are 7, so the statement updates row 7 in place;
        // a slot id with no matching row updates nothing.
        statement.bindLong(14, entity.getId());
    }
}
