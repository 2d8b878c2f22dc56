/*
 * Room-backed storage for training log sets, working over AppDatabase_Impl. insertAll writes sets
 * through the INSERT OR REPLACE adapter inside one transaction. observeSetsForDate returns
 * LiveData that re-runs a callable whenever training_log, training_log_set or
 * training_log_set_records change. That callable joins each log for the theme and date with its
 * sets and their records.
 */
package uk.co.elvorix.storage.training.set;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import java.time.LocalDate;

import java.util.List;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingLogSet;

public final class TrainingLogSetDbStorage_Impl implements TrainingLogSetDbStorage {
    public final AppDatabase_Impl database;
    /**
     * Adapter that writes sets with INSERT OR REPLACE, so sets with existing ids overwrite the old
     * rows.
     */
    public final EntityInsertionAdapter insertionAdapter;

    public TrainingLogSetDbStorage_Impl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertionAdapter = new TrainingLogSetDbStorage_Impl$1(appDatabase_Impl);
        new TrainingLogSetDbStorage_Impl$2(appDatabase_Impl);
        new TrainingLogSetDbStorage_Impl$3(appDatabase_Impl);
    }

    /**
     * This follows the same pattern as the record storage: setTransactionSuccessful() only follows a normal return from
     * insert(list), and endTransaction() always runs.
     */
    @Override
    public final void insertAll(List<TrainingLogSet> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // All sets in the list commit together, and any failure rolls all of them back.
            this.insertionAdapter.insert(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final LiveData observeSetsForDate(int themeId, LocalDate date) {
        // tl_date is matched by plain string equality, not DATETIME, so stored dates must use the
        // same format the converter produces.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM training_log LEFT JOIN training_log_set ON tls_tl_id = tl_id LEFT JOIN training_log_set_records ON tlsr_tls_id = tls_id WHERE tl_tw_id = ? AND tl_date = ?", 2);
        query.bindLong(1, themeId);
        query.bindString(2, LocalDateTimeConverter.INSTANCE.localDateToString(date));
        // The three table names are the tables whose changes trigger a re-query. Passing true
        // makes Room run the callable as a transactional query. The query is not released here,
        // because ownership passes to the callable.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"training_log", "training_log_set", "training_log_set_records"}, true, new TrainingLogSetDbStorage_Impl$4(this, query));
    }
}
