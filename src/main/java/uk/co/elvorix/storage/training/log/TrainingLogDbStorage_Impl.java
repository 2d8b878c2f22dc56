/*
 * Room-backed storage for training logs. getLogsForDate builds a pooled two-argument query and
 * wraps it in a LiveData that reruns TrainingLogDbStorage_Impl$4 whenever training_log is
 * invalidated. insertAll writes a list through the insert-or-replace adapter
 * TrainingLogDbStorage_Impl$1.
 */
package uk.co.elvorix.storage.training.log;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import java.time.LocalDate;

import java.util.List;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;

public final class TrainingLogDbStorage_Impl implements TrainingLogDbStorage {
    public final AppDatabase_Impl database;
    public final LocalDateTimeConverter dateConverter;
    public final EntityInsertionAdapter __insertAdapterOfTrainingLog;

    public TrainingLogDbStorage_Impl(AppDatabase_Impl database) {
        this.database = database;
        this.dateConverter = LocalDateTimeConverter.INSTANCE;
        this.__insertAdapterOfTrainingLog = new TrainingLogDbStorage_Impl$1(this, database);
        new TrainingLogDbStorage_Impl$2(database);
        new TrainingLogDbStorage_Impl$3(this, database);
    }

    @Override
    public LiveData getLogsForDate(int workoutId, LocalDate date) {
        // LIMIT 1 means at most one matching log per workout and date is observed, even if several
        // rows share that pair.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM training_log WHERE tl_tw_id = ? AND tl_date = ? LIMIT 1", 2);
        query.bindLong(1, workoutId);
        query.bindString(2, LocalDateTimeConverter.INSTANCE.localDateToString(date));
        return this.database.getInvalidationTracker().createLiveData(new String[]{"training_log"}, true,
                new TrainingLogDbStorage_Impl$4(this, query));
    }

    @Override
    public void insertAll(List logs) {
        // All logs share one transaction. If any insert throws, endTransaction runs without
        // success having been marked and nothing from the list is kept. An empty list commits with
        // no rows.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.__insertAdapterOfTrainingLog.insert(logs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }
}
