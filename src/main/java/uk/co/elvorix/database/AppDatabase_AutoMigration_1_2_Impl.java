/*
 * Room schema migration that adds two weekly progress tables: one row per week, keyed by week
 * number, and one row per day, keyed by its date text and pointing back at its week. Both
 * statements use IF NOT EXISTS, so a table that is already present is left untouched instead of
 * failing the step.
 */
package uk.co.elvorix.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_1_2_Impl extends Migration {
    public AppDatabase_AutoMigration_1_2_Impl(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `weekly_progress_week` (`wpw_week` INTEGER NOT NULL, `wpw_start_date` TEXT NOT NULL, `wpw_end_date` TEXT NOT NULL, `wpw_adherence` REAL NOT NULL, `wpw_avg_weight` REAL, `wpw_date` TEXT NOT NULL, `wpw_updated_at` TEXT, `wpw_waist` REAL, `wpw_satiety` INTEGER, `wpw_energy` INTEGER, `wpw_digestion` INTEGER, `wpw_sleep_quality` INTEGER, `wpw_libido` INTEGER, `wpw_mood` INTEGER, PRIMARY KEY(`wpw_week`))");
        // The foreign key is deferred and checked at commit, so a day row may be written before
        // its week row within one transaction.
        db.execSQL("CREATE TABLE IF NOT EXISTS `weekly_progress_day` (`wpd_date` TEXT NOT NULL, `wpd_week` INTEGER NOT NULL, `wpd_updated_at` TEXT, `wpd_weight` REAL, `wpd_nutrition_plan_followed` INTEGER, `wpd_adequate_sleep` INTEGER, `wpd_training_completed` INTEGER, `wpd_cardio_completed` INTEGER, `wpd_adequate_water_intake` INTEGER, `wpd_step_target_completed` INTEGER, PRIMARY KEY(`wpd_date`), FOREIGN KEY(`wpd_week`) REFERENCES `weekly_progress_week`(`wpw_week`) ON UPDATE NO ACTION ON DELETE NO ACTION DEFERRABLE INITIALLY DEFERRED)");
    }
}
