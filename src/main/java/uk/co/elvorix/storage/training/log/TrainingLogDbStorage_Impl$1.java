/*
 * Binds a TrainingLog's id, date and workout id, in that order, to the three placeholders of an
 * insert-or-replace statement on training_log. Writing a log whose tl_id already exists replaces
 * that row rather than failing.
 */
package uk.co.elvorix.storage.training.log;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uk.co.elvorix.database.AppDatabase_Impl;
import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.TrainingLog;

class TrainingLogDbStorage_Impl$1 extends EntityInsertionAdapter<TrainingLog> {
    public final TrainingLogDbStorage_Impl storage;

    public TrainingLogDbStorage_Impl$1(TrainingLogDbStorage_Impl storage, AppDatabase_Impl database) {
        super(database);
        this.storage = storage;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `training_log` (`tl_id`,`tl_date`,`tl_tw_id`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TrainingLog log) {
        statement.bindLong(1, log.getId());
        // The date is turned into its stored string form and bound with no null check, unlike the
        // plan adapters.
        statement.bindString(2, LocalDateTimeConverter.INSTANCE.localDateToString(log.getDate()));
        statement.bindLong(3, log.getWorkoutId());
    }
}
