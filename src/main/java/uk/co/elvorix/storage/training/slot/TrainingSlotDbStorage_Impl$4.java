/*
 * Pooled shared statement that sets one slot's notes; callers bind the notes text at index 1 and
 * the ts_id at index 2.
 */
package uk.co.elvorix.storage.training.slot;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TrainingSlotDbStorage_Impl$4 extends SharedSQLiteStatement {
    public TrainingSlotDbStorage_Impl$4(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE training_slot SET ts_notes = ? WHERE ts_id = ?";
    }
}
