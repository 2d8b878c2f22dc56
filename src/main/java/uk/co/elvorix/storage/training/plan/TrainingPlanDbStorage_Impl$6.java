/*
 * Maps the first row of a prepared training_plan query to a TrainingPlan, or returns null when no
 * row matches. The LiveData from observePlanById reruns it whenever training_plan is invalidated.
 * Unlike TrainingLogDbStorage_Impl$4, it opens no transaction of its own and only closes the
 * cursor in finally. The pooled query it holds is released when the object is finalized.
 */
package uk.co.elvorix.storage.training.plan;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.time.ZonedDateTime;

import java.util.concurrent.Callable;

import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingPlan;

class TrainingPlanDbStorage_Impl$6 implements Callable {
    public final TrainingPlanDbStorage_Impl storage;
    public final RoomSQLiteQuery query;

    public TrainingPlanDbStorage_Impl$6(TrainingPlanDbStorage_Impl storage, RoomSQLiteQuery query) {
        this.storage = storage;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.storage.database, this.query, false);

        TrainingPlan result;
        try {
            // Indexes are resolved by column name before the cursor moves, so a renamed or missing
            // column throws even for an empty result.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tp_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tp_name");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tp_created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tp_updated_at");
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                String name;
                // The name and both timestamp columns may be NULL, and each becomes a null string.
                // The timestamps then pass through the converter, mirroring the NULL binding in
                // TrainingPlanDbStorage_Impl$1.
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }

                String createdAtString;
                if (cursor.isNull(createdAtIndex)) {
                    createdAtString = null;
                } else {
                    createdAtString = cursor.getString(createdAtIndex);
                }

                ZonedDateTime createdAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(createdAtString);
                String updatedAtString = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                ZonedDateTime updatedAt = LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(updatedAtString);
                result = new TrainingPlan(id, name, createdAt, updatedAt);
            } else {
                result = null;
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
