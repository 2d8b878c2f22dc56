/*
 * Pooled shared statement that empties training_slot; TrainingSlotDbStorage_Impl$7 acquires it,
 * runs it in a transaction and releases it.
 */
package uk.co.elvorix.storage.training.slot;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TrainingSlotDbStorage_Impl$5 extends SharedSQLiteStatement {
    public TrainingSlotDbStorage_Impl$5(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM training_slot";
    }
}
