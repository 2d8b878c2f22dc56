/*
 * Turns a TrainingLogSet into one row of an INSERT OR REPLACE on training_log_set. It binds id,
 * log id, exercise id and slot id to the four placeholders, all as non-null integers. An existing
 * tls_id is replaced.
 */
package uk.co.elvorix.storage.training.set;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.TrainingLogSet;

class TrainingLogSetDbStorage_Impl$1 extends EntityInsertionAdapter<TrainingLogSet> {
    public TrainingLogSetDbStorage_Impl$1(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `training_log_set` (`tls_id`,`tls_tl_id`,`tls_ei_id`,`tls_ts_id`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, TrainingLogSet trainingLogSet) {
        supportSQLiteStatement.bindLong(1, trainingLogSet.getId());
        supportSQLiteStatement.bindLong(2, trainingLogSet.getLogId());
        supportSQLiteStatement.bindLong(3, trainingLogSet.getExerciseId());
        supportSQLiteStatement.bindLong(4, trainingLogSet.getSlotId());
    }
}
