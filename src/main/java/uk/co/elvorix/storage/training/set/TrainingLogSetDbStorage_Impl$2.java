/*
 * Builds a delete on training_log_set keyed only by tls_id. The set's id fills the one
 * placeholder, and its log, exercise and slot ids are ignored.
 */
package uk.co.elvorix.storage.training.set;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.TrainingLogSet;

class TrainingLogSetDbStorage_Impl$2 extends EntityDeletionOrUpdateAdapter<TrainingLogSet> {
    public TrainingLogSetDbStorage_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `training_log_set` WHERE `tls_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, TrainingLogSet trainingLogSet) {
        supportSQLiteStatement.bindLong(1, trainingLogSet.getId());
    }
}
