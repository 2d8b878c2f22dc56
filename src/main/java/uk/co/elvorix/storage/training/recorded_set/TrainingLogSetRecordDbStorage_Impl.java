/*
 * Room-backed storage for recorded set rows, working over AppDatabase_Impl. getRecordedSets reads
 * earlier recorded sets for a slot, exercise and theme before a given date. insertAll writes
 * records through the INSERT OR REPLACE adapter inside one transaction.
 */
package uk.co.elvorix.storage.training.recorded_set;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingLogSetRecord;

public final class TrainingLogSetRecordDbStorage_Impl implements TrainingLogSetRecordDbStorage {
    public final AppDatabase_Impl database;
    /**
     * Adapter that writes records with INSERT OR REPLACE, so records with existing ids overwrite
     * the old rows.
     */
    public final EntityInsertionAdapter insertionAdapter;

    public TrainingLogSetRecordDbStorage_Impl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertionAdapter = new TrainingLogSetRecordDbStorage_Impl$1(appDatabase_Impl);
        new TrainingLogSetRecordDbStorage_Impl$2(appDatabase_Impl);
        new TrainingLogSetRecordDbStorage_Impl$3(appDatabase_Impl);
    }

    @Override
    public final ArrayList getRecordedSets(int themeId, int setId, int exerciseId, LocalDate date) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM training_log LEFT JOIN training_log_set ON tls_tl_id = tl_id LEFT JOIN training_log_set_records ON tls_id = tlsr_tls_id WHERE tls_ts_id = ? AND tls_ei_id = ? AND tl_tw_id = ? AND DATETIME(tl_date) < DATETIME(?) ORDER BY tl_date DESC, tlsr_position ASC LIMIT (SELECT ts_sets FROM training_slot WHERE ts_id = ?)", 5);
        query.bindLong(1, setId);
        query.bindLong(2, exerciseId);
        query.bindLong(3, themeId);
        // The date goes in as the converter's string form and is compared through DATETIME with a
        // strict less-than, so logs on that same date are excluded.
        query.bindString(4, LocalDateTimeConverter.INSTANCE.localDateToString(date));
        query.bindLong(5, setId);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tlsr_id");
            int setIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tlsr_tls_id");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tlsr_position");
            int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tlsr_weight");
            int repsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tlsr_reps");
            // The list is sized to the cursor's row count, which is the capped row total.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Weight and reps are null-checked so missing values stay null, while id, set id
                // and position are read with getInt without a null check.
                arrayList.add(new TrainingLogSetRecord(cursor.getInt(idIndex), cursor.getInt(setIdIndex), cursor.getInt(positionIndex), cursor.isNull(weightIndex) ? null : Float.valueOf(cursor.getFloat(weightIndex)), cursor.isNull(repsIndex) ? null : Integer.valueOf(cursor.getInt(repsIndex))));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query handed back to Room's pool on both the normal and
            // the exception path.
            cursor.close();
            query.release();
        }
    }

    /**
     * setTransactionSuccessful() is reached only if insert(list) returns normally, and endTransaction() runs in every case, including after
     * an exception.
     */
    @Override
    public final void insertAll(List<TrainingLogSetRecord> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // The whole list goes in one transaction, so a failure on any record rolls back every
            // record in the call.
            this.insertionAdapter.insert(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
