/*
 * Deletes a training_log row by binding only the log's id to the single placeholder, so the date
 * and workout id of the passed log play no part in which row goes.
 */
package uk.co.elvorix.storage.training.log;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.model.TrainingLog;

class TrainingLogDbStorage_Impl$2 extends EntityDeletionOrUpdateAdapter<TrainingLog> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `training_log` WHERE `tl_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TrainingLog log) {
        statement.bindLong(1, log.getId());
    }

    public TrainingLogDbStorage_Impl$2(RoomDatabase database) {
        super(database);
    }
}
