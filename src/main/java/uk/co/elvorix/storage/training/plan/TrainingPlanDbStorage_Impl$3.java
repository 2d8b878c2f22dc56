/*
 * Updates the training_plan row whose tp_id equals the plan's id, rewriting id, name, created time
 * and updated time. OR REPLACE makes a unique conflict remove the clashing row rather than abort
 * the update.
 */
package uk.co.elvorix.storage.training.plan;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingPlan;

class TrainingPlanDbStorage_Impl$3 extends EntityDeletionOrUpdateAdapter<TrainingPlan> {
    public final TrainingPlanDbStorage_Impl storage;

    public TrainingPlanDbStorage_Impl$3(TrainingPlanDbStorage_Impl storage, AppDatabase_Impl database) {
        super(database);
        this.storage = storage;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `training_plan` SET `tp_id` = ?,`tp_name` = ?,`tp_created_at` = ?,`tp_updated_at` = ? WHERE `tp_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TrainingPlan plan) {
        statement.bindLong(1, plan.getId());
        // Name and timestamps follow the same null-to-NULL binding as
        // TrainingPlanDbStorage_Impl$1, so both adapters store a plan the same way.
        if (plan.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, plan.getName());
        }

        String createdAt = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(plan.getCreatedAt());
        if (createdAt == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, createdAt);
        }

        String updatedAt = LocalDateTimeConverter.INSTANCE.zonedDateTimeToString(plan.getUpdatedAt());
        if (updatedAt == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, updatedAt);
        }

        // The fifth placeholder is the WHERE key. Binding the same id as the SET value keeps the
        // row's id unchanged.
        statement.bindLong(5, plan.getId());
    }
}
