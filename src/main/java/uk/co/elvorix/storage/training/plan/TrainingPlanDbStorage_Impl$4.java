/*
 * Shared statement that deletes every row of training_plan. It takes no arguments, so nothing is
 * bound before it runs.
 */
package uk.co.elvorix.storage.training.plan;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TrainingPlanDbStorage_Impl$4 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM training_plan";
    }

    public TrainingPlanDbStorage_Impl$4(RoomDatabase database) {
        super(database);
    }
}
