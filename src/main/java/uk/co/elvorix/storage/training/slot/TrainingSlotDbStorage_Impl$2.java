/*
 * Deletion adapter that removes one training_slot row per TrainingSlot by matching its ts_id.
 */
package uk.co.elvorix.storage.training.slot;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.TrainingSlot;

class TrainingSlotDbStorage_Impl$2 extends EntityDeletionOrUpdateAdapter<TrainingSlot> {
    public TrainingSlotDbStorage_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `training_slot` WHERE `ts_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TrainingSlot o) {
        // Only getId() is read, so slot 7 deletes WHERE ts_id = 7 whatever its other fields hold.
        statement.bindLong(1, ((TrainingSlot) o).getId());
    }
}
