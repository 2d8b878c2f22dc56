/*
 * Wires the Room database into Hilt's application-wide component: one provider builds the database
 * on the application context, and every other provider takes that database and returns one of its
 * storages. Any class that injects a storage therefore triggers the database build first, and all
 * storages end up backed by the same instance. Adding a storage means adding its getter to
 * AppDatabase and a provider here.
 */
package uk.co.elvorix.database

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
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
 * Dagger module for database providers.
 */
@InstallIn(SingletonComponent::class)
@Module
class DatabaseModule {
    @Provides
    @Singleton
    fun providesDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "app_database").build()

    /**
     * The storage providers are unscoped, so Dagger calls them on every injection, but the
     * database argument is always the singleton, so each call just asks that same database for its
     * storage.
     */
    @Provides
    fun providesVideoItemStorage(database: AppDatabase): VideoItemDbStorage = database.getVideoItemStorage()

    @Provides
    fun providesTrainingPlanStorage(database: AppDatabase): TrainingPlanDbStorage = database.getTrainingPlanStorage()

    @Provides
    fun providesTrainingLogStorage(database: AppDatabase): TrainingLogDbStorage = database.getTrainingLogStorage()

    @Provides
    fun providesTrainingWorkoutStorage(database: AppDatabase): TrainingWorkoutDbStorage = database.getTrainingWorkoutStorage()

    @Provides
    fun providesTrainingSlotStorage(database: AppDatabase): TrainingSlotDbStorage = database.getTrainingSlotStorage()

    @Provides
    fun providesWeeklyProgressWeekStorage(database: AppDatabase): WeeklyProgressWeekDbStorage = database.getWeeklyProgressWeekStorage()

    @Provides
    fun providesWeeklyProgressDayStorage(database: AppDatabase): WeeklyProgressDayDbStorage = database.getWeeklyProgressDayStorage()

    @Provides
    fun providesTrainingLogSetStorage(database: AppDatabase): TrainingLogSetDbStorage = database.getTrainingLogSetStorage()

    @Provides
    fun providesTrainingLogSetRecordStorage(database: AppDatabase): TrainingLogSetRecordDbStorage = database.getTrainingLogSetRecordStorage()

    @Provides
    fun providesPostsStorage(database: AppDatabase): PostsDbStorage = database.getPostsStorage()

    @Provides
    fun providesPostMetadataStorage(database: AppDatabase): PostMetadataDbStorage = database.getPostMetadataStorage()

    @Provides
    fun providesExerciseItemStorage(database: AppDatabase): ExerciseItemDbStorage = database.getExerciseItemStorage()

    @Provides
    fun providesExerciseStepStorage(database: AppDatabase): ExerciseStepDbStorage = database.getExerciseStepStorage()

    @Provides
    fun providesActivitiesStorage(database: AppDatabase): ActivitiesDbStorage = database.getActivitiesStorage()

    @Provides
    fun providesCommentsStorage(database: AppDatabase): CommentsDbStorage = database.getCommentsStorage()

    @Provides
    fun providesGroupsStorage(database: AppDatabase): GroupsDbStorage = database.getGroupsStorage()

    @Provides
    fun providesFeedPreviewsStorage(database: AppDatabase): FeedPreviewsDbStorage = database.getFeedPreviewsStorage()

    @Provides
    fun providesMembersStorage(database: AppDatabase): MembersDbStorage = database.getMembersStorage()

    /**
     * Kept in the same form as the providers above; a storage with no provider here cannot be
     * injected even though the database can create it.
     */
    @Provides
    fun providesMembersGroupJoinStorage(database: AppDatabase): MembersGroupJoinStorage = database.getMembersGroupJoinStorage()
}
