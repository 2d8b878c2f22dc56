/*
 * Room schema migration that creates the activities table keyed by a_id, using IF NOT EXISTS so an
 * existing table is kept. Besides the key, a_redacted is the only NOT NULL column, so every insert
 * must supply it.
 */
package uk.co.elvorix.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_5_6_Impl extends Migration {
    public AppDatabase_AutoMigration_5_6_Impl(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `activities` (`a_id` TEXT NOT NULL, `a_created_at` TEXT, `a_title` TEXT, `a_body` TEXT, `a_redacted` INTEGER NOT NULL, `a_author_avatar_url` TEXT, `a_cohort_id` TEXT, `a_group_id` TEXT, `a_cohort_post_id` TEXT, `a_group_post_id` TEXT, `a_comment_id` TEXT, `a_author_id` TEXT, `a_author_initials` TEXT, `a_opened_locally` TEXT, PRIMARY KEY(`a_id`))");
    }
}
