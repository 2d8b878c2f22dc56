/*
 * Room schema migration that adds the nullable text column m_fulltext to members; existing rows
 * read NULL there through its default.
 */
package uk.co.elvorix.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_3_4_Impl extends Migration {
    public AppDatabase_AutoMigration_3_4_Impl(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `members` ADD COLUMN `m_fulltext` TEXT DEFAULT NULL");
    }
}
