/*
 * Builds the SQLite schema, the open-time setup and the per-table storage objects that sit behind
 * AppDatabase. Room calls createOpenHelper while building the database. The helper's delegate
 * creates every table on a fresh file and runs the chained auto migrations on older files. On
 * every open it turns foreign keys on and starts change tracking. The storage objects are created
 * on first use and all share this database instance, while the invalidation tracker watches the
 * same nineteen tables so observers hear of writes to them. clearAllTables empties every table in
 * one transaction and then compacts the file.
 */
package uk.co.elvorix.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import uk.co.elvorix.storage.groups.GroupsDbStorage
import uk.co.elvorix.storage.groups.GroupsDbStorage_Impl
import uk.co.elvorix.storage.groups.activities.ActivitiesDbStorage
import uk.co.elvorix.storage.groups.activities.ActivitiesDbStorage_Impl
import uk.co.elvorix.storage.groups.comments.CommentsDbStorage
import uk.co.elvorix.storage.groups.comments.CommentsDbStorage_Impl
import uk.co.elvorix.storage.groups.feed_previews.FeedPreviewsDbStorage
import uk.co.elvorix.storage.groups.feed_previews.FeedPreviewsDbStorage_Impl
import uk.co.elvorix.storage.groups.members.MembersDbStorage
import uk.co.elvorix.storage.groups.members.MembersDbStorage_Impl
import uk.co.elvorix.storage.groups.members.join.MembersGroupJoinStorage
import uk.co.elvorix.storage.groups.members.join.MembersGroupJoinStorage_Impl
import uk.co.elvorix.storage.groups.posts.PostMetadataDbStorage
import uk.co.elvorix.storage.groups.posts.PostMetadataDbStorage_Impl
import uk.co.elvorix.storage.groups.posts.PostsDbStorage
import uk.co.elvorix.storage.groups.posts.PostsDbStorage_Impl
import uk.co.elvorix.storage.training.exercise_item.ExerciseItemDbStorage
import uk.co.elvorix.storage.training.exercise_item.ExerciseItemDbStorage_Impl
import uk.co.elvorix.storage.training.exercise_step.ExerciseStepDbStorage
import uk.co.elvorix.storage.training.exercise_step.ExerciseStepDbStorage_Impl
import uk.co.elvorix.storage.training.log.TrainingLogDbStorage
import uk.co.elvorix.storage.training.log.TrainingLogDbStorage_Impl
import uk.co.elvorix.storage.training.plan.TrainingPlanDbStorage
import uk.co.elvorix.storage.training.plan.TrainingPlanDbStorage_Impl
import uk.co.elvorix.storage.training.recorded_set.TrainingLogSetRecordDbStorage
import uk.co.elvorix.storage.training.recorded_set.TrainingLogSetRecordDbStorage_Impl
import uk.co.elvorix.storage.training.set.TrainingLogSetDbStorage
import uk.co.elvorix.storage.training.set.TrainingLogSetDbStorage_Impl
import uk.co.elvorix.storage.training.slot.TrainingSlotDbStorage
import uk.co.elvorix.storage.training.slot.TrainingSlotDbStorage_Impl
import uk.co.elvorix.storage.training.workout.TrainingWorkoutDbStorage
import uk.co.elvorix.storage.training.workout.TrainingWorkoutDbStorage_Impl
import uk.co.elvorix.storage.video.VideoItemDbStorage
import uk.co.elvorix.storage.video.VideoItemDbStorage_Impl
import uk.co.elvorix.storage.weekly_progress.days.WeeklyProgressDayDbStorage
import uk.co.elvorix.storage.weekly_progress.days.WeeklyProgressDayDbStorage_Impl
import uk.co.elvorix.storage.weekly_progress.weeks.WeeklyProgressWeekDbStorage
import uk.co.elvorix.storage.weekly_progress.weeks.WeeklyProgressWeekDbStorage_Impl

/**
 * The implementation of [AppDatabase] that Room.databaseBuilder loads by name, in the shape of Room's
 * generated code. It creates the version 7 schema that the storage implementations read and write.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "RedundantVisibilityModifier")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each storage object is built on the first call to its getter and reused after that. Kotlin's
   * lazy is synchronized by default, so two threads calling a getter together still get one
   * instance, and every instance is handed this database.
   */
  private val _videoItemDbStorage: Lazy<VideoItemDbStorage> = lazy {
    VideoItemDbStorage_Impl(this)
  }

  private val _trainingPlanDbStorage: Lazy<TrainingPlanDbStorage> = lazy {
    TrainingPlanDbStorage_Impl(this)
  }

  private val _trainingLogDbStorage: Lazy<TrainingLogDbStorage> = lazy {
    TrainingLogDbStorage_Impl(this)
  }

  private val _trainingWorkoutDbStorage: Lazy<TrainingWorkoutDbStorage> = lazy {
    TrainingWorkoutDbStorage_Impl(this)
  }

  private val _trainingSlotDbStorage: Lazy<TrainingSlotDbStorage> = lazy {
    TrainingSlotDbStorage_Impl(this)
  }

  private val _weeklyProgressWeekDbStorage: Lazy<WeeklyProgressWeekDbStorage> = lazy {
    WeeklyProgressWeekDbStorage_Impl(this)
  }

  private val _weeklyProgressDayDbStorage: Lazy<WeeklyProgressDayDbStorage> = lazy {
    WeeklyProgressDayDbStorage_Impl(this)
  }

  private val _trainingLogSetDbStorage: Lazy<TrainingLogSetDbStorage> = lazy {
    TrainingLogSetDbStorage_Impl(this)
  }

  private val _trainingLogSetRecordDbStorage: Lazy<TrainingLogSetRecordDbStorage> = lazy {
    TrainingLogSetRecordDbStorage_Impl(this)
  }

  private val _postsDbStorage: Lazy<PostsDbStorage> = lazy {
    PostsDbStorage_Impl(this)
  }

  private val _postMetadataDbStorage: Lazy<PostMetadataDbStorage> = lazy {
    PostMetadataDbStorage_Impl(this)
  }

  private val _exerciseItemDbStorage: Lazy<ExerciseItemDbStorage> = lazy {
    ExerciseItemDbStorage_Impl(this)
  }

  private val _exerciseStepDbStorage: Lazy<ExerciseStepDbStorage> = lazy {
    ExerciseStepDbStorage_Impl(this)
  }

  private val _activitiesDbStorage: Lazy<ActivitiesDbStorage> = lazy {
    ActivitiesDbStorage_Impl(this)
  }

  private val _commentsDbStorage: Lazy<CommentsDbStorage> = lazy {
    CommentsDbStorage_Impl(this)
  }

  private val _groupsDbStorage: Lazy<GroupsDbStorage> = lazy {
    GroupsDbStorage_Impl(this)
  }

  private val _feedPreviewsDbStorage: Lazy<FeedPreviewsDbStorage> = lazy {
    FeedPreviewsDbStorage_Impl(this)
  }

  private val _membersDbStorage: Lazy<MembersDbStorage> = lazy {
    MembersDbStorage_Impl(this)
  }

  private val _membersGroupJoinStorage: Lazy<MembersGroupJoinStorage> = lazy {
    MembersGroupJoinStorage_Impl(this)
  }

  /**
   * Room calls this while building the database to get the helper that opens the file. The
   * delegate below decides what happens on creation, on upgrade and on every open.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The version given to the delegate and the hash passed after it must change together with the
    // table definitions. RoomOpenHelper compares this hash with the one stored in
    // room_master_table on open and refuses a database whose stored hash differs.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(7) {
      // Runs on a new database file, and again after dropAllTables when Room rebuilds
      // destructively. Every statement uses IF NOT EXISTS, so a table that is already present is
      // left as it is rather than raising an error.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The key is the pair of id and source, so the same v_id may be stored once for each
        // v_source. Inserting a pair that already exists clashes with the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_item` (`v_id` TEXT NOT NULL, `v_source` TEXT NOT NULL, `v_metadata` TEXT, `v_expires_at` TEXT, PRIMARY KEY(`v_id`, `v_source`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_plan` (`tp_id` INTEGER NOT NULL, `tp_name` TEXT, `tp_created_at` TEXT NOT NULL, `tp_updated_at` TEXT NOT NULL, PRIMARY KEY(`tp_id`))")
        // tw_tp_id holds a training_plan id but has no FOREIGN KEY clause. SQLite therefore does
        // not check that the plan exists, and deleting a plan leaves its workouts in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_workout` (`tw_id` INTEGER NOT NULL, `tw_name` TEXT, `tw_tp_id` INTEGER NOT NULL, `tw_position` INTEGER NOT NULL, `tw_created_at` TEXT NOT NULL, `tw_updated_at` TEXT NOT NULL, `tw_is_selected` INTEGER NOT NULL, PRIMARY KEY(`tw_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_slot` (`ts_id` INTEGER NOT NULL, `ts_position` INTEGER NOT NULL, `ts_sets` INTEGER NOT NULL, `ts_reps_min` INTEGER NOT NULL, `ts_reps_max` INTEGER NOT NULL, `ts_tempo` TEXT, `ts_rest` INTEGER NOT NULL, `ts_notes` TEXT, `ts_key_lift` INTEGER NOT NULL, `ts_tw_id` INTEGER NOT NULL, `ts_ei_id` INTEGER NOT NULL, `ts_created_at` TEXT NOT NULL, `ts_updated_at` TEXT NOT NULL, PRIMARY KEY(`ts_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_log` (`tl_id` INTEGER NOT NULL, `tl_date` TEXT NOT NULL, `tl_tw_id` INTEGER NOT NULL, PRIMARY KEY(`tl_id`))")
        // Log sets point at a log, an exercise item and a slot through plain integer columns, and
        // SQLite enforces none of these links.
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_log_set` (`tls_id` INTEGER NOT NULL, `tls_tl_id` INTEGER NOT NULL, `tls_ei_id` INTEGER NOT NULL, `tls_ts_id` INTEGER NOT NULL, PRIMARY KEY(`tls_id`))")
        // tlsr_weight and tlsr_reps may be NULL, so a record row can exist before either value is
        // filled in, and code that reads them must handle NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_log_set_records` (`tlsr_id` INTEGER NOT NULL, `tlsr_tls_id` INTEGER NOT NULL, `tlsr_position` INTEGER NOT NULL, `tlsr_weight` REAL, `tlsr_reps` INTEGER, PRIMARY KEY(`tlsr_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_item` (`ei_id` INTEGER NOT NULL, `ei_title` TEXT, `ei_short_description` TEXT, `ei_category_id` INTEGER NOT NULL, `ei_vimeo_video` TEXT, `ei_youtube` TEXT, `ei_track_reps_only` INTEGER NOT NULL, `ei_thumbnail_url` TEXT, `ei_created_at` TEXT NOT NULL, `ei_updated_at` TEXT NOT NULL, `ei_note` TEXT, PRIMARY KEY(`ei_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_step` (`es_id` INTEGER NOT NULL, `es_title` TEXT, `es_position` INTEGER NOT NULL, `es_ei_id` INTEGER NOT NULL, `es_created_at` TEXT NOT NULL, `es_updated_at` TEXT NOT NULL, PRIMARY KEY(`es_id`))")
        // Keyed by week number alone, so writing a second row for the same wpw_week clashes with
        // the primary key. weekly_progress_day rows refer to this column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `weekly_progress_week` (`wpw_week` INTEGER NOT NULL, `wpw_start_date` TEXT NOT NULL, `wpw_end_date` TEXT NOT NULL, `wpw_adherence` REAL NOT NULL, `wpw_avg_weight` REAL, `wpw_date` TEXT NOT NULL, `wpw_updated_at` TEXT, `wpw_waist` REAL, `wpw_satiety` INTEGER, `wpw_energy` INTEGER, `wpw_digestion` INTEGER, `wpw_sleep_quality` INTEGER, `wpw_libido` INTEGER, `wpw_mood` INTEGER, PRIMARY KEY(`wpw_week`))")
        // The day-to-week foreign key is DEFERRABLE INITIALLY DEFERRED, so inside a transaction a
        // day for week 12 may be inserted before week 12 itself. SQLite checks the key at commit
        // and fails the commit if the week is still missing, including when a week is deleted
        // while its days remain. The key is only enforced because onOpen turns foreign keys on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `weekly_progress_day` (`wpd_date` TEXT NOT NULL, `wpd_week` INTEGER NOT NULL, `wpd_updated_at` TEXT, `wpd_weight` REAL, `wpd_nutrition_plan_followed` INTEGER, `wpd_adequate_sleep` INTEGER, `wpd_training_completed` INTEGER, `wpd_cardio_completed` INTEGER, `wpd_adequate_water_intake` INTEGER, `wpd_step_target_completed` INTEGER, PRIMARY KEY(`wpd_date`), FOREIGN KEY(`wpd_week`) REFERENCES `weekly_progress_week`(`wpw_week`) ON UPDATE NO ACTION ON DELETE NO ACTION DEFERRABLE INITIALLY DEFERRED)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`g_id` TEXT NOT NULL, `g_title` TEXT NOT NULL, `g_description` TEXT, `g_created_at` TEXT NOT NULL, `g_updated_at` TEXT NOT NULL, `g_last_activity_at` TEXT NOT NULL, `g_owner_id` TEXT, `g_last_opened_at` TEXT NOT NULL, `g_last_sync_at` TEXT, PRIMARY KEY(`g_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `members` (`m_id` TEXT NOT NULL, `m_first_name` TEXT, `m_last_name` TEXT, `m_avatar_url` TEXT, `m_state` TEXT, `m_fulltext` TEXT, PRIMARY KEY(`m_id`))")
        // Join table between groups and members, keyed by the pair so each membership is stored
        // once. It has no foreign keys, so a row may name a group or member that is not present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`g_id` TEXT NOT NULL, `m_id` TEXT NOT NULL, PRIMARY KEY(`g_id`, `m_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`p_id` TEXT NOT NULL, `p_link` TEXT, `p_body` TEXT, `p_broadcast` INTEGER NOT NULL, `p_deleted_at` TEXT, `p_created_at` TEXT NOT NULL, `p_updated_at` TEXT NOT NULL, `p_author_id` TEXT, `p_transcoding_status` TEXT, `p_video_url` TEXT, `p_image` TEXT, PRIMARY KEY(`p_id`))")
        // Keyed by both pm_group_post_id and pm_cohort_post_id. Both columns are NOT NULL, so
        // every row must carry a value for each.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_metadata` (`pm_group_post_id` TEXT NOT NULL, `pm_cohort_post_id` TEXT NOT NULL, `pm_p_id` TEXT NOT NULL, `pm_g_id` TEXT, `pm_c_id` TEXT, `pm_comments_count` INTEGER NOT NULL, `pm_all_comments_count` INTEGER NOT NULL, `pm_likes_count` INTEGER NOT NULL, `pm_created_at` TEXT NOT NULL, `pm_updated_at` TEXT NOT NULL, `pm_deleted_at` TEXT, `pm_mentioned_user_ids` TEXT NOT NULL, `pm_liked` INTEGER NOT NULL, `pm_others_responded` INTEGER, `pm_is_unread` INTEGER NOT NULL, PRIMARY KEY(`pm_group_post_id`, `pm_cohort_post_id`))")
        // Comments point at post metadata through the same two-column pair, but here both columns
        // are nullable and have no FOREIGN KEY clause. A comment can therefore exist without a
        // matching post_metadata row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comments` (`c_id` TEXT NOT NULL, `c_pm_group_post_id` TEXT, `c_pm_cohort_post_id` TEXT, `c_parent_id` TEXT, `c_body` TEXT, `c_comments_count` INTEGER NOT NULL, `c_deleted_at` TEXT, `c_created_at` TEXT NOT NULL, `c_updated_at` TEXT NOT NULL, `c_mentioned_user_ids` TEXT NOT NULL, `c_author_id` TEXT, `c_others_responded` INTEGER, PRIMARY KEY(`c_id`))")
        // Unlike the day-to-week key, this foreign key is not deferrable. With foreign keys on,
        // the post row must exist before its preview is inserted, and deleting a post that still
        // has a preview fails at once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_media_preview` (`fmp_p_id` TEXT NOT NULL, `fmp_vimeo_id` TEXT, `fmp_google_drive_id` TEXT, `fmp_youtube_id` TEXT, `fmp_thumbnail_image_url` TEXT, PRIMARY KEY(`fmp_p_id`), FOREIGN KEY(`fmp_p_id`) REFERENCES `posts`(`p_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `activities` (`a_id` TEXT NOT NULL, `a_created_at` TEXT, `a_title` TEXT, `a_body` TEXT, `a_redacted` INTEGER NOT NULL, `a_author_avatar_url` TEXT, `a_cohort_id` TEXT, `a_group_id` TEXT, `a_cohort_post_id` TEXT, `a_group_post_id` TEXT, `a_comment_id` TEXT, `a_author_id` TEXT, `a_author_initials` TEXT, `a_opened_locally` TEXT, PRIMARY KEY(`a_id`))")
        // Room's bookkeeping table. The row written next records the hash that RoomOpenHelper
        // checks on every later open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c372ff5b3fa657286cce64e30b538d2b')")
      }

      // Room calls this when it must rebuild the schema destructively instead of migrating. It
      // drops every table from createAllTables, losing all their rows, and then notifies
      // callbacks. Any table added to createAllTables must also be dropped here.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `video_item`")
        db.execSQL("DROP TABLE IF EXISTS `training_plan`")
        db.execSQL("DROP TABLE IF EXISTS `training_workout`")
        db.execSQL("DROP TABLE IF EXISTS `training_slot`")
        db.execSQL("DROP TABLE IF EXISTS `training_log`")
        db.execSQL("DROP TABLE IF EXISTS `training_log_set`")
        db.execSQL("DROP TABLE IF EXISTS `training_log_set_records`")
        db.execSQL("DROP TABLE IF EXISTS `exercise_item`")
        db.execSQL("DROP TABLE IF EXISTS `exercise_step`")
        db.execSQL("DROP TABLE IF EXISTS `weekly_progress_week`")
        db.execSQL("DROP TABLE IF EXISTS `weekly_progress_day`")
        db.execSQL("DROP TABLE IF EXISTS `groups`")
        db.execSQL("DROP TABLE IF EXISTS `members`")
        db.execSQL("DROP TABLE IF EXISTS `group_members`")
        db.execSQL("DROP TABLE IF EXISTS `posts`")
        db.execSQL("DROP TABLE IF EXISTS `post_metadata`")
        db.execSQL("DROP TABLE IF EXISTS `comments`")
        db.execSQL("DROP TABLE IF EXISTS `feed_media_preview`")
        db.execSQL("DROP TABLE IF EXISTS `activities`")
        // mCallbacks is read once into a local variable, so the null check and the loop see the
        // same list.
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Called only for a new database and after createAllTables, so callbacks run against tables
      // that exist but are empty.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        // SQLite leaves foreign keys off for each new connection, so this runs on every open.
        // Without it, the keys on weekly_progress_day and feed_media_preview are never checked.
        db.execSQL("PRAGMA foreign_keys = ON")
        // Sets up Room's change tracking on this connection. Writes to the tracked tables reach
        // observers only once this has run.
        internalInitInvalidationTracker(db)
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Runs before any migration step and removes Room's full-text sync triggers, so those
        // triggers do not fire while a migration alters tables.
        dropFtsSyncTriggers(db)
      }

      // Nothing runs after migrations finish.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Reports the schema as valid without reading any table, so no column or key check happens
      // after a migration step.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c372ff5b3fa657286cce64e30b538d2b")
    // The helper opens the file named in the builder configuration. With no name, the database is
    // held in memory.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists the tables whose writes are tracked. A table created in createAllTables but left out of
   * this list would change without its observers being told. The empty maps mean that no full-text
   * shadow tables and no views are mapped.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "video_item", "training_plan", "training_workout", "training_slot",
        "training_log", "training_log_set", "training_log_set_records", "exercise_item",
        "exercise_step", "weekly_progress_week", "weekly_progress_day", "groups",
        "members", "group_members", "posts", "post_metadata",
        "comments", "feed_media_preview", "activities")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder, because deleting and vacuuming every table blocks.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Defers foreign key checks to commit so the deletes below can run in any order. For
      // example, posts is emptied before feed_media_preview, whose rows refer to posts, and an
      // immediate check would fail there. At commit, both sides are empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `video_item`")
      _db.execSQL("DELETE FROM `training_plan`")
      _db.execSQL("DELETE FROM `training_workout`")
      _db.execSQL("DELETE FROM `training_slot`")
      _db.execSQL("DELETE FROM `training_log`")
      _db.execSQL("DELETE FROM `training_log_set`")
      _db.execSQL("DELETE FROM `training_log_set_records`")
      _db.execSQL("DELETE FROM `exercise_item`")
      _db.execSQL("DELETE FROM `exercise_step`")
      _db.execSQL("DELETE FROM `weekly_progress_week`")
      _db.execSQL("DELETE FROM `weekly_progress_day`")
      _db.execSQL("DELETE FROM `groups`")
      _db.execSQL("DELETE FROM `members`")
      _db.execSQL("DELETE FROM `group_members`")
      _db.execSQL("DELETE FROM `posts`")
      _db.execSQL("DELETE FROM `post_metadata`")
      _db.execSQL("DELETE FROM `comments`")
      _db.execSQL("DELETE FROM `feed_media_preview`")
      _db.execSQL("DELETE FROM `activities`")
      // Only a pass that completes commits. If any DELETE throws, endTransaction rolls back and
      // every table keeps its rows.
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A full WAL checkpoint writes the logged changes back into the main file before compaction.
      // This step and the next run even when the deletes failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already holds one
      // around this call, and the file is then left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // The storage implementations create their own converter instances, so none is required here.
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(VideoItemDbStorage::class.java, emptyList())
    _typeConvertersMap.put(TrainingPlanDbStorage::class.java, emptyList())
    _typeConvertersMap.put(TrainingLogDbStorage::class.java, emptyList())
    _typeConvertersMap.put(TrainingWorkoutDbStorage::class.java, emptyList())
    _typeConvertersMap.put(TrainingSlotDbStorage::class.java, emptyList())
    _typeConvertersMap.put(WeeklyProgressWeekDbStorage::class.java, emptyList())
    _typeConvertersMap.put(WeeklyProgressDayDbStorage::class.java, emptyList())
    _typeConvertersMap.put(TrainingLogSetDbStorage::class.java, emptyList())
    _typeConvertersMap.put(TrainingLogSetRecordDbStorage::class.java, emptyList())
    _typeConvertersMap.put(PostsDbStorage::class.java, emptyList())
    _typeConvertersMap.put(PostMetadataDbStorage::class.java, emptyList())
    _typeConvertersMap.put(ExerciseItemDbStorage::class.java, emptyList())
    _typeConvertersMap.put(ExerciseStepDbStorage::class.java, emptyList())
    _typeConvertersMap.put(ActivitiesDbStorage::class.java, emptyList())
    _typeConvertersMap.put(CommentsDbStorage::class.java, emptyList())
    _typeConvertersMap.put(GroupsDbStorage::class.java, emptyList())
    _typeConvertersMap.put(FeedPreviewsDbStorage::class.java, emptyList())
    _typeConvertersMap.put(MembersDbStorage::class.java, emptyList())
    _typeConvertersMap.put(MembersGroupJoinStorage::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // No auto migration below needs a spec, so the set is empty and the map passed to
    // getAutoMigrations is never read.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // The steps cover every version from 1 to 7 with no gap, and Room chains them: a file at
    // version 4 runs 4 to 5, 5 to 6 and 6 to 7 in turn. A version 8 schema needs a new step here,
    // plus a new version and hash on the delegate.
    val _autoMigrations: MutableList<Migration> = ArrayList()
    _autoMigrations.add(AppDatabase_AutoMigration_1_2_Impl(1, 2))
    _autoMigrations.add(AppDatabase_AutoMigration_2_3_Impl(2, 3))
    _autoMigrations.add(AppDatabase_AutoMigration_3_4_Impl(3, 4))
    _autoMigrations.add(AppDatabase_AutoMigration_4_5_Impl(4, 5))
    _autoMigrations.add(AppDatabase_AutoMigration_5_6_Impl(5, 6))
    _autoMigrations.add(AppDatabase_AutoMigration_6_7_Impl(6, 7))
    return _autoMigrations
  }

  /**
   * Each getter returns its single lazily built storage object, and the first call to a getter
   * constructs that object.
   */
  public override fun getVideoItemStorage(): VideoItemDbStorage = _videoItemDbStorage.value

  public override fun getTrainingPlanStorage(): TrainingPlanDbStorage = _trainingPlanDbStorage.value

  public override fun getTrainingLogStorage(): TrainingLogDbStorage = _trainingLogDbStorage.value

  public override fun getTrainingWorkoutStorage(): TrainingWorkoutDbStorage = _trainingWorkoutDbStorage.value

  public override fun getTrainingSlotStorage(): TrainingSlotDbStorage = _trainingSlotDbStorage.value

  public override fun getWeeklyProgressWeekStorage(): WeeklyProgressWeekDbStorage = _weeklyProgressWeekDbStorage.value

  public override fun getWeeklyProgressDayStorage(): WeeklyProgressDayDbStorage = _weeklyProgressDayDbStorage.value

  public override fun getTrainingLogSetStorage(): TrainingLogSetDbStorage = _trainingLogSetDbStorage.value

  public override fun getTrainingLogSetRecordStorage(): TrainingLogSetRecordDbStorage = _trainingLogSetRecordDbStorage.value

  public override fun getPostsStorage(): PostsDbStorage = _postsDbStorage.value

  public override fun getPostMetadataStorage(): PostMetadataDbStorage = _postMetadataDbStorage.value

  public override fun getExerciseItemStorage(): ExerciseItemDbStorage = _exerciseItemDbStorage.value

  public override fun getExerciseStepStorage(): ExerciseStepDbStorage = _exerciseStepDbStorage.value

  public override fun getActivitiesStorage(): ActivitiesDbStorage = _activitiesDbStorage.value

  public override fun getCommentsStorage(): CommentsDbStorage = _commentsDbStorage.value

  public override fun getGroupsStorage(): GroupsDbStorage = _groupsDbStorage.value

  public override fun getFeedPreviewsStorage(): FeedPreviewsDbStorage = _feedPreviewsDbStorage.value

  public override fun getMembersStorage(): MembersDbStorage = _membersDbStorage.value

  public override fun getMembersGroupJoinStorage(): MembersGroupJoinStorage = _membersGroupJoinStorage.value
}
