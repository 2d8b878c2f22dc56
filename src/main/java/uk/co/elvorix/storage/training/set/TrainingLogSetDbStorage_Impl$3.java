/*
 * Builds an UPDATE OR REPLACE for one training_log_set row. The id is bound both as the new tls_id
 * at position 1 and in the WHERE clause at position 5, so the row keeps its key.
 */
package uk.co.elvorix.storage.training.set;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.TrainingLogSet;

class TrainingLogSetDbStorage_Impl$3 extends EntityDeletionOrUpdateAdapter<TrainingLogSet> {
    public TrainingLogSetDbStorage_Impl$3(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `training_log_set` SET `tls_id` = ?,`tls_tl_id` = ?,`tls_ei_id` = ?,`tls_ts_id` = ? WHERE `tls_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, TrainingLogSet trainingLogSet) {
        supportSQLiteStatement.bindLong(1, trainingLogSet.getId());
        supportSQLiteStatement.bindLong(2, trainingLogSet.getLogId());
        supportSQLiteStatement.bindLong(3, trainingLogSet.getExerciseId());
        supportSQLiteStatement.bindLong(4, trainingLogSet.getSlotId());
        supportSQLiteStatement.bindLong(5, trainingLogSet.getId());
    }
}
