/*
 * Room migration whose migrate runs no SQL, so the schema is left unchanged between the start and
 * end versions given to the constructor.
 */
package uk.co.elvorix.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_6_7_Impl extends Migration {
    public AppDatabase_AutoMigration_6_7_Impl(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
    }
}
