/*
 * Builds an UPDATE OR REPLACE for one training_log_set_records row. The five SET placeholders take
 * id, set id, position, weight and reps, and the sixth, in the WHERE clause, selects the row. A
 * constraint conflict removes the conflicting row instead of failing the update.
 */
package uk.co.elvorix.storage.training.recorded_set;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.TrainingLogSetRecord;

class TrainingLogSetRecordDbStorage_Impl$3 extends EntityDeletionOrUpdateAdapter<TrainingLogSetRecord> {
    public TrainingLogSetRecordDbStorage_Impl$3(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `training_log_set_records` SET `tlsr_id` = ?,`tlsr_tls_id` = ?,`tlsr_position` = ?,`tlsr_weight` = ?,`tlsr_reps` = ? WHERE `tlsr_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, TrainingLogSetRecord trainingLogSetRecord) {
        supportSQLiteStatement.bindLong(1, trainingLogSetRecord.getId());
        supportSQLiteStatement.bindLong(2, trainingLogSetRecord.getSetId());
        supportSQLiteStatement.bindLong(3, trainingLogSetRecord.getPosition());
        if (trainingLogSetRecord.getWeight() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindDouble(4, trainingLogSetRecord.getWeight().floatValue());
        }
        if (trainingLogSetRecord.getReps() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindLong(5, trainingLogSetRecord.getReps().intValue());
        }
        // The same id fills both the SET and the WHERE placeholders, so the row keeps its key; for
        // example, record 12 updates the row with tlsr_id 12 and writes 12 back.
        supportSQLiteStatement.bindLong(6, trainingLogSetRecord.getId());
    }
}
