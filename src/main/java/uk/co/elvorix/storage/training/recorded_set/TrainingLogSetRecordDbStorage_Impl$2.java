/*
 * Builds a delete on training_log_set_records keyed only by tlsr_id. The record's id fills the
 * single placeholder, so its set id, position, weight and reps play no part in which row is
 * removed.
 */
package uk.co.elvorix.storage.training.recorded_set;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.TrainingLogSetRecord;

class TrainingLogSetRecordDbStorage_Impl$2 extends EntityDeletionOrUpdateAdapter<TrainingLogSetRecord> {
    public TrainingLogSetRecordDbStorage_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `training_log_set_records` WHERE `tlsr_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, TrainingLogSetRecord trainingLogSetRecord) {
        supportSQLiteStatement.bindLong(1, trainingLogSetRecord.getId());
    }
}
