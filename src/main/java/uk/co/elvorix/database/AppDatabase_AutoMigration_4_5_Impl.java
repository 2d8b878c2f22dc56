/*
 * Room schema migration that drops feed_remote_keys with all its rows and adds a nullable
 * g_last_sync_at text column to groups. The DROP has no IF EXISTS, so it fails if the table is
 * absent.
 */
package uk.co.elvorix.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_4_5_Impl extends Migration {
    public AppDatabase_AutoMigration_4_5_Impl(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE `feed_remote_keys`");
        db.execSQL("ALTER TABLE `groups` ADD COLUMN `g_last_sync_at` TEXT DEFAULT NULL");
    }
}
