/*
 * Declares the app's Room database: the annotation fixes the schema version and the chain of auto
 * migrations, @TypeConverters lets columns hold JSON objects, image data, string lists, dates and
 * date-times, and each abstract getter hands out one storage object whose body Room generates.
 * DatabaseModule builds the single instance and turns each getter into an injectable provider, so
 * other code reaches tables only through these storages. Migration_4_5 supplies the one step that
 * needs a spec, the step that drops two tables.
 */
package uk.co.elvorix.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import uk.co.elvorix.database.converters.JsonConverter
import uk.co.elvorix.database.converters.LocalDateTimeConverter
import uk.co.elvorix.storage.groups.GroupsDbStorage
import uk.co.elvorix.storage.groups.activities.ActivitiesDbStorage
import uk.co.elvorix.storage.groups.comments.CommentsDbStorage
import uk.co.elvorix.storage.groups.feed_previews.FeedPreviewsDbStorage
import uk.co.elvorix.storage.groups.members.MembersDbStorage
import uk.co.elvorix.storage.groups.members.join.MembersGroupJoinStorage
import uk.co.elvorix.storage.groups.posts.PostMetadataDbStorage
import uk.co.elvorix.storage.groups.posts.PostsDbStorage
import uk.co.elvorix.storage.training.exercise_item.ExerciseItemDbStorage
import uk.co.elvorix.storage.training.exercise_step.ExerciseStepDbStorage
import uk.co.elvorix.storage.training.log.TrainingLogDbStorage
import uk.co.elvorix.storage.training.plan.TrainingPlanDbStorage
import uk.co.elvorix.storage.training.recorded_set.TrainingLogSetRecordDbStorage
import uk.co.elvorix.storage.training.set.TrainingLogSetDbStorage
import uk.co.elvorix.storage.training.slot.TrainingSlotDbStorage
import uk.co.elvorix.storage.training.workout.TrainingWorkoutDbStorage
import uk.co.elvorix.storage.video.VideoItemDbStorage
import uk.co.elvorix.storage.weekly_progress.days.WeeklyProgressDayDbStorage
import uk.co.elvorix.storage.weekly_progress.weeks.WeeklyProgressWeekDbStorage

/**
 * An abstract class that provides access to the database's storage components.
 */
@Database(
    version = 7,
    autoMigrations = [
        AutoMigration(1, 2),
        AutoMigration(2, 3),
        AutoMigration(3, 4),
        AutoMigration(4, 5, spec = Migration_4_5::class),
        AutoMigration(5, 6),
        AutoMigration(6, 7)
    ]
)
/**
 * Converters registered at database level apply to every entity column of a matching type, so no
 * field needs its own converter annotation.
 */
@TypeConverters(
    JsonConverter::class,
    LocalDateTimeConverter::class
)
/**
 * AppDatabase_Impl is the implementation. The schema is at version 7, and each step from 1 to 7 has
 * an auto migration. Auto migrations rely on the exported schema files for both versions. Any
 * schema change here therefore needs a version bump and a matching migration entry.
 */
abstract class AppDatabase: RoomDatabase() {
    /**
     * Room writes the body of each getter below; since all of them hang off the one database from
     * DatabaseModule, they share its connections, and work across several storages can run in one
     * database transaction.
     */
    abstract fun getVideoItemStorage(): VideoItemDbStorage
    abstract fun getTrainingPlanStorage(): TrainingPlanDbStorage
    abstract fun getTrainingLogStorage(): TrainingLogDbStorage
    abstract fun getTrainingWorkoutStorage(): TrainingWorkoutDbStorage
    abstract fun getTrainingSlotStorage(): TrainingSlotDbStorage
    abstract fun getWeeklyProgressWeekStorage(): WeeklyProgressWeekDbStorage
    abstract fun getWeeklyProgressDayStorage(): WeeklyProgressDayDbStorage
    abstract fun getTrainingLogSetStorage(): TrainingLogSetDbStorage
    abstract fun getTrainingLogSetRecordStorage(): TrainingLogSetRecordDbStorage
    abstract fun getPostsStorage(): PostsDbStorage
    abstract fun getPostMetadataStorage(): PostMetadataDbStorage
    abstract fun getExerciseItemStorage(): ExerciseItemDbStorage
    abstract fun getExerciseStepStorage(): ExerciseStepDbStorage
    abstract fun getActivitiesStorage(): ActivitiesDbStorage
    abstract fun getCommentsStorage(): CommentsDbStorage
    abstract fun getGroupsStorage(): GroupsDbStorage
    abstract fun getFeedPreviewsStorage(): FeedPreviewsDbStorage
    abstract fun getMembersStorage(): MembersDbStorage
    /**
     * A new getter here also needs a matching provider in DatabaseModule before its storage can be
     * injected anywhere.
     */
    abstract fun getMembersGroupJoinStorage(): MembersGroupJoinStorage
}
