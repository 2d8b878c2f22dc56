/*
 * Updates the training_log row found by its id, rewriting all three columns. With OR REPLACE, a
 * unique conflict raised by the new values removes the clashing row instead of aborting.
 */
package uk.co.elvorix.storage.training.log;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingLog;

class TrainingLogDbStorage_Impl$3 extends EntityDeletionOrUpdateAdapter<TrainingLog> {
    public final TrainingLogDbStorage_Impl storage;

    public TrainingLogDbStorage_Impl$3(TrainingLogDbStorage_Impl storage, AppDatabase_Impl database) {
        super(database);
        this.storage = storage;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `training_log` SET `tl_id` = ?,`tl_date` = ?,`tl_tw_id` = ? WHERE `tl_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TrainingLog log) {
        statement.bindLong(1, log.getId());
        statement.bindString(2, LocalDateTimeConverter.INSTANCE.localDateToString(log.getDate()));
        statement.bindLong(3, log.getWorkoutId());
        // The id is bound twice, as the new value and as the WHERE key, so the row keeps its id. A
        // log id with no matching row updates nothing.
        statement.bindLong(4, log.getId());
    }
}
