/*
 * Room schema migration that creates the group feed tables: groups, members, a group to member
 * join table, posts, per-post metadata, comments, media previews and paging keys. Each statement
 * uses IF NOT EXISTS, so tables already present are kept as they are. Only feed_media_preview
 * declares a foreign key; the other links between tables are plain id columns.
 */
package uk.co.elvorix.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_2_3_Impl extends Migration {
    public AppDatabase_AutoMigration_2_3_Impl(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`g_id` TEXT NOT NULL, `g_title` TEXT NOT NULL, `g_description` TEXT, `g_created_at` TEXT NOT NULL, `g_updated_at` TEXT NOT NULL, `g_last_activity_at` TEXT NOT NULL, `g_owner_id` TEXT, `g_last_opened_at` TEXT NOT NULL, PRIMARY KEY(`g_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `members` (`m_id` TEXT NOT NULL, `m_first_name` TEXT, `m_last_name` TEXT, `m_avatar_url` TEXT, `m_state` TEXT, PRIMARY KEY(`m_id`))");
        // The composite key makes each group and member pair unique, so adding the same member to
        // a group twice violates the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`g_id` TEXT NOT NULL, `m_id` TEXT NOT NULL, PRIMARY KEY(`g_id`, `m_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`p_id` TEXT NOT NULL, `p_link` TEXT, `p_body` TEXT, `p_broadcast` INTEGER NOT NULL, `p_deleted_at` TEXT, `p_created_at` TEXT NOT NULL, `p_updated_at` TEXT NOT NULL, `p_author_id` TEXT, `p_transcoding_status` TEXT, `p_video_url` TEXT, `p_image` TEXT, PRIMARY KEY(`p_id`))");
        // Keyed by the pair of group post id and cohort post id; both are NOT NULL, so every row
        // needs a value for each.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_metadata` (`pm_group_post_id` TEXT NOT NULL, `pm_cohort_post_id` TEXT NOT NULL, `pm_p_id` TEXT NOT NULL, `pm_g_id` TEXT, `pm_c_id` TEXT, `pm_comments_count` INTEGER NOT NULL, `pm_all_comments_count` INTEGER NOT NULL, `pm_likes_count` INTEGER NOT NULL, `pm_created_at` TEXT NOT NULL, `pm_updated_at` TEXT NOT NULL, `pm_deleted_at` TEXT, `pm_mentioned_user_ids` TEXT NOT NULL, `pm_liked` INTEGER NOT NULL, `pm_others_responded` INTEGER, `pm_is_unread` INTEGER NOT NULL, PRIMARY KEY(`pm_group_post_id`, `pm_cohort_post_id`))");
        // A comment refers to its metadata row through the same two id columns, which are nullable
        // here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comments` (`c_id` TEXT NOT NULL, `c_pm_group_post_id` TEXT, `c_pm_cohort_post_id` TEXT, `c_parent_id` TEXT, `c_body` TEXT, `c_comments_count` INTEGER NOT NULL, `c_deleted_at` TEXT, `c_created_at` TEXT NOT NULL, `c_updated_at` TEXT NOT NULL, `c_mentioned_user_ids` TEXT NOT NULL, `c_author_id` TEXT, `c_others_responded` INTEGER, PRIMARY KEY(`c_id`))");
        // fmp_p_id is both the primary key and a foreign key to posts, so each post has at most
        // one preview row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_media_preview` (`fmp_p_id` TEXT NOT NULL, `fmp_vimeo_id` TEXT, `fmp_google_drive_id` TEXT, `fmp_youtube_id` TEXT, `fmp_thumbnail_image_url` TEXT, PRIMARY KEY(`fmp_p_id`), FOREIGN KEY(`fmp_p_id`) REFERENCES `posts`(`p_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Keyed by four text columns; the two integer key columns after them are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_remote_keys` (`frk_pm_group_id` TEXT NOT NULL, `frk_pm_cohort_id` TEXT NOT NULL, `frk_pm_group_post_id` TEXT NOT NULL, `frk_pm_cohort_post_id` TEXT NOT NULL, `frk_prev_key` INTEGER, `frk_next_key` INTEGER, PRIMARY KEY(`frk_pm_group_id`, `frk_pm_cohort_id`, `frk_pm_group_post_id`, `frk_pm_cohort_post_id`))");
    }
}
