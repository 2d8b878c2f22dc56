/*
 * Turns a TrainingLogSetRecord into one row of an INSERT OR REPLACE on training_log_set_records.
 * The id, set id, position, weight and reps go into the five placeholders in that order. A row
 * whose tlsr_id already exists is replaced, not rejected.
 */
package uk.co.elvorix.storage.training.recorded_set;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.TrainingLogSetRecord;

class TrainingLogSetRecordDbStorage_Impl$1 extends EntityInsertionAdapter<TrainingLogSetRecord> {
    public TrainingLogSetRecordDbStorage_Impl$1(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `training_log_set_records` (`tlsr_id`,`tlsr_tls_id`,`tlsr_position`,`tlsr_weight`,`tlsr_reps`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, TrainingLogSetRecord trainingLogSetRecord) {
        supportSQLiteStatement.bindLong(1, trainingLogSetRecord.getId());
        supportSQLiteStatement.bindLong(2, trainingLogSetRecord.getSetId());
        supportSQLiteStatement.bindLong(3, trainingLogSetRecord.getPosition());
        if (trainingLogSetRecord.getWeight() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            // The weight is read as a float and widened to double for binding; a null weight or
            // null reps is stored as SQL NULL.
            supportSQLiteStatement.bindDouble(4, trainingLogSetRecord.getWeight().floatValue());
        }
        if (trainingLogSetRecord.getReps() == null) {
            supportSQLiteStatement.bindNull(5);
            // Returning here skips the reps bind below, so column 5 holds either NULL or the reps
            // value, never both.
            return;
        }
        supportSQLiteStatement.bindLong(5, trainingLogSetRecord.getReps().intValue());
    }
}
