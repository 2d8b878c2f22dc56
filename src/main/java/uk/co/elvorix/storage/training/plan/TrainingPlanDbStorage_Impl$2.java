/*
 * Deletes a training_plan row by its id, the only value bound. The DELETE matches on tp_id alone,
 * so the plan's name and timestamps are ignored when choosing the row.
 */
package uk.co.elvorix.storage.training.plan;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.TrainingPlan;

class TrainingPlanDbStorage_Impl$2 extends EntityDeletionOrUpdateAdapter<TrainingPlan> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `training_plan` WHERE `tp_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TrainingPlan plan) {
        statement.bindLong(1, plan.getId());
    }

    public TrainingPlanDbStorage_Impl$2(RoomDatabase database) {
        super(database);
    }
}
