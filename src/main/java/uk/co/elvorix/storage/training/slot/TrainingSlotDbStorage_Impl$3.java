package uk.co.elvorix.storage.training.slot;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingSlot;

/**
 * With UPDATE OR REPLACE, if the new values clash with another row on a unique constraint, that
 * row is deleted so the update can go through.
 */
class TrainingSlotDbStorage_Impl$3 extends EntityDeletionOrUpdateAdapter<TrainingSlot> {
    public final TrainingSlotDbStorage_Impl storage;

    public TrainingSlotDbStorage_Impl$3(TrainingSlotDbStorage_Impl storage, AppDatabase_Impl database) {
        super(database);
        this.storage = storage;
    }

    @Override
    public final String b() {
        return "UPDATE OR REPLACE `training_slot` SET `ts_id` = ?,`ts_position` = ?,`ts_sets` = ?,`ts_reps_min` = ?,`ts_reps_max` = ?,`ts_tempo` = ?,`ts_rest` = ?,`ts_notes` = ?,`ts_key_lift` = ?,`ts_tw_id` = ?,`ts_ei_id` = ?,`ts_created_at` = ?,`ts_updated_at` = ? WHERE `ts_id` = ?";
    }

    /**
     * Fourteen bindings: 1 to 13 set the columns in b()'s order, and 14 is the WHERE id.
     */
    @Override
    public final void d(SupportSQLiteStatement statement, Object o) {
        TrainingSlot entity = (TrainingSlot) o;
        statement.S(1, entity.getId());
        statement.S(2, entity.getPosition());
        statement.S(3, entity.getSets());
        statement.S(4, entity.getRepsMin());
        statement.S(5, entity.getRepsMax());
        if (entity.getTempo() == null) {
            statement.y0(6);
        } else {
            statement.t(6, entity.getTempo());
        }
        statement.S(7, entity.getRest());
        if (entity.getNotes() == null) {
            statement.y0(8);
        } else {
            statement.t(8, entity.getNotes());
        }
        final int _tmp = entity.isKeyLift() ? 1 : 0;
        statement.S(9, (long) _tmp);
        statement.S(10, entity.getWorkoutId());
        statement.S(11, entity.getExerciseId());
        final String _tmp_1 = LocalDateTimeConverter.zonedDateTimeToString(entity.getCreatedAt());
        if (_tmp_1 == null) {
            statement.y0(12);
        } else {
            statement.t(12, _tmp_1);
        }
        final String _tmp_2 = LocalDateTimeConverter.zonedDateTimeToString(entity.getUpdatedAt());
        if (_tmp_2 == null) {
            statement.y0(13);
        } else {
            statement.t(13, _tmp_2);
        }
        // Both the SET and the WHERE use getId(). A slot with id 7 therefore updates row 7 and
        // keeps its ts_id at 7.
        statement.S(14, entity.getId());
    }
}
