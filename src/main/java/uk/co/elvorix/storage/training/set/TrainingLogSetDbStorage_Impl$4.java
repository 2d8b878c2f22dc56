/*
 * Runs the query behind the date LiveData and turns each joined row into a TrainingLogSetRecords
 * triple. Each triple holds a log, a set or null, and a record or null. The reading happens inside
 * a database transaction. The callable owns the pooled query it is given and returns it to the
 * pool in finalize rather than after each run, because the LiveData may call call() again whenever
 * the watched tables change.
 */
package uk.co.elvorix.storage.training.set;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingLog;
import uk.co.elvorix.model.TrainingLogSet;
import uk.co.elvorix.model.TrainingLogSetRecord;
import uk.co.elvorix.model.TrainingLogSetRecords;

class TrainingLogSetDbStorage_Impl$4 implements Callable<List<TrainingLogSetRecords>> {
        /**
         * Supplies the database that call() queries and runs its transaction on.
         */
        public final TrainingLogSetDbStorage_Impl storage;
        /**
         * Query with theme id and date already bound; it is reused on every run until finalize
         * releases it.
         */
        public final RoomSQLiteQuery query;

        public TrainingLogSetDbStorage_Impl$4(TrainingLogSetDbStorage_Impl trainingLogSetDbStorage_Impl, RoomSQLiteQuery roomSQLiteQuery) {
            this.storage = trainingLogSetDbStorage_Impl;
            this.query = roomSQLiteQuery;
        }

        // Releases the pooled query once this callable is collected.
        @Override
        public final void finalize() {
            // Releasing here rather than in call() keeps the bound query usable for repeat runs.
            this.query.release();
        }

        /**
         * setTransactionSuccessful() is reached only after every row has been read, and an exception skips it. The cursor
         * is closed before endTransaction() runs on both paths.
         */
        @Override
        public final List<TrainingLogSetRecords> call() {
            RoomDatabase database = this.storage.database;
            // The read runs inside a transaction, so all of a row's joined data comes from one
            // consistent view of the three tables.
            database.beginTransaction();
            try {
                Cursor cursor = DBUtil.query(database, this.query, false);
                try {
                    int logIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tl_id");
                    int logDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tl_date");
                    int logThemeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tl_tw_id");
                    int setIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tls_id");
                    int setLogIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tls_tl_id");
                    int setExerciseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tls_ei_id");
                    int setSlotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tls_ts_id");
                    int recordIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tlsr_id");
                    int recordSetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tlsr_tls_id");
                    int recordPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tlsr_position");
                    int recordWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tlsr_weight");
                    int recordRepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tlsr_reps");
                    // One entry per joined row; a log whose set has three records produces three
                    // entries, each holding its own copy of the same log and set.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL tl_date is passed to the converter as null rather than read as a
                        // string.
                        TrainingLog trainingLog = new TrainingLog(cursor.getInt(logIdIndex), LocalDateTimeConverter.INSTANCE.stringToLocalDate(cursor.isNull(logDateIndex) ? null : cursor.getString(logDateIndex)), cursor.getInt(logThemeIdIndex));
                        TrainingLogSet trainingLogSet = null;
                        // A log with no matching set yields NULL in all four tls columns from the
                        // LEFT JOIN, so the set stays null; any one non-null column is enough to
                        // build it.
                        if (!cursor.isNull(setIdIndex) || !cursor.isNull(setLogIdIndex) || !cursor.isNull(setExerciseIdIndex) || !cursor.isNull(setSlotIdIndex)) {
                            trainingLogSet = new TrainingLogSet(cursor.getInt(setIdIndex), cursor.getInt(setLogIdIndex), cursor.getInt(setExerciseIdIndex), cursor.getInt(setSlotIdIndex));
                        }
                        TrainingLogSetRecord trainingLogSetRecord = null;
                        // Same test for the record columns: a set without records leaves all five
                        // tlsr columns NULL and the record stays null. A record built here still
                        // keeps a null weight or reps.
                        if (!cursor.isNull(recordIdIndex) || !cursor.isNull(recordSetIdIndex) || !cursor.isNull(recordPositionIndex) || !cursor.isNull(recordWeightIndex) || !cursor.isNull(recordRepsIndex)) {
                            trainingLogSetRecord = new TrainingLogSetRecord(cursor.getInt(recordIdIndex), cursor.getInt(recordSetIdIndex), cursor.getInt(recordPositionIndex), cursor.isNull(recordWeightIndex) ? null : Float.valueOf(cursor.getFloat(recordWeightIndex)), cursor.isNull(recordRepsIndex) ? null : Integer.valueOf(cursor.getInt(recordRepsIndex)));
                        }
                        // A triple is added even when the set and record are both null, so a log
                        // with no sets still appears once.
                        arrayList.add(new TrainingLogSetRecords(trainingLog, trainingLogSet, trainingLogSetRecord));
                    }
                    database.setTransactionSuccessful();
                    return arrayList;
                } finally {
                    cursor.close();
                }
            } finally {
                database.endTransaction();
            }
        }
    }
