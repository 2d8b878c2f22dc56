/*
 * Loads the first training_log row of a prepared query and maps it to a TrainingLog, or returns
 * null when the query yields no rows. The LiveData from getLogsForDate runs it each time the
 * training_log table changes. The pooled query it holds is released only when this object is
 * finalized.
 */
package uk.co.elvorix.storage.training.log;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.time.LocalDate;

import java.util.concurrent.Callable;

import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingLog;

class TrainingLogDbStorage_Impl$4 implements Callable {
    public final TrainingLogDbStorage_Impl storage;
    public final RoomSQLiteQuery query;

    public TrainingLogDbStorage_Impl$4(TrainingLogDbStorage_Impl storage, RoomSQLiteQuery query) {
        this.storage = storage;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The read runs inside its own transaction. It is marked successful only after mapping,
        // and endTransaction in the outer finally runs even if the cursor work throws.
        this.storage.database.beginTransaction();

        TrainingLog result;
        try {
            Cursor cursor = DBUtil.query(this.storage.database, this.query, false);

            try {
                // Column indexes are looked up by name, so a missing column throws here instead of
                // reading the wrong field.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tl_id");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tl_date");
                int workoutIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tl_tw_id");
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(idIndex);
                    String dateString;
                    if (cursor.isNull(dateIndex)) {
                        dateString = null;
                    } else {
                        dateString = cursor.getString(dateIndex);
                    }

                    // A NULL date column reaches the converter as a null string.
                    LocalDate date = LocalDateTimeConverter.INSTANCE.stringToLocalDate(dateString);
                    int workoutId = cursor.getInt(workoutIdIndex);
                    result = new TrainingLog(id, date, workoutId);
                } else {
                    result = null;
                }

                this.storage.database.setTransactionSuccessful();
            } finally {
                cursor.close();
            }
        } finally {
            this.storage.database.endTransaction();
        }

        return result;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
