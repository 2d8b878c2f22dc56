/*
 * Binds a TrainingPlan's id, name and both timestamps to an insert-or-replace statement on
 * training_plan, so inserting an existing tp_id replaces that row.
 * TrainingPlanDbStorage_Impl.insert writes through this adapter.
 */
package uk.co.elvorix.storage.training.plan;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingPlan;

class TrainingPlanDbStorage_Impl$1 extends EntityInsertionAdapter<TrainingPlan> {
    public final TrainingPlanDbStorage_Impl storage;

    public TrainingPlanDbStorage_Impl$1(TrainingPlanDbStorage_Impl storage, AppDatabase_Impl database) {
        super(database);
        this.storage = storage;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `training_plan` (`tp_id`,`tp_name`,`tp_created_at`,`tp_updated_at`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TrainingPlan plan) {
        statement.bindLong(1, plan.getId());
        // A null name is stored as SQL NULL, so bindString is never handed null.
        if (plan.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, plan.getName());
        }

        // Timestamps go through the converter first, and when it yields null the column is bound
        // as NULL. This matches how TrainingPlanDbStorage_Impl$6 reads NULLs back as null strings.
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

    }
}
