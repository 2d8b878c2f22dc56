/*
 * Room-backed storage for training plans. insert writes one plan through the insert-or-replace
 * adapter TrainingPlanDbStorage_Impl$1 and returns its SQLite row id. observePlanById wraps a
 * pooled one-argument query in a LiveData that reruns TrainingPlanDbStorage_Impl$6 when
 * training_plan changes.
 */
package uk.co.elvorix.storage.training.plan;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingPlan;

public final class TrainingPlanDbStorage_Impl implements TrainingPlanDbStorage {
    public final AppDatabase_Impl database;
    public final LocalDateTimeConverter dateConverter;
    public final EntityInsertionAdapter __insertAdapterOfTrainingPlan;

    public TrainingPlanDbStorage_Impl(AppDatabase_Impl database) {
        this.database = database;
        this.dateConverter = LocalDateTimeConverter.INSTANCE;
        this.__insertAdapterOfTrainingPlan = new TrainingPlanDbStorage_Impl$1(this, database);
        new TrainingPlanDbStorage_Impl$2(database);
        new TrainingPlanDbStorage_Impl$3(this, database);
        new TrainingPlanDbStorage_Impl$4(database);
    }

    @Override
    public long insert(TrainingPlan o) {
        TrainingPlan plan = (TrainingPlan) o;
        // The insert runs in a transaction. If insertAndReturnId throws, success is never marked,
        // endTransaction discards the write and no id is returned.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long id;
        try {
            id = this.__insertAdapterOfTrainingPlan.insertAndReturnId(plan);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return id;
    }

    @Override
    public LiveData observePlanById(int planId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM training_plan WHERE tp_id = ?", 1);
        query.bindLong(1, planId);
        // The false argument tells Room not to run the query in a transaction, unlike
        // getLogsForDate, which passes true.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"training_plan"}, false,
                new TrainingPlanDbStorage_Impl$6(this, query));
    }
}
