/*
 * Binds each storage interface to its concrete class, so consumers depend only on the interface.
 * Every provider takes the implementation as a parameter, which Hilt builds from that class's own
 * binding, and returns it unchanged as the interface type. Only the user and app storages are
 * scoped with @Singleton here. The database-backed storages carry no scope in this module.
 */
package uk.co.elvorix.storage

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import uk.co.elvorix.storage.app.AppDataStoreStorage
import uk.co.elvorix.storage.app.AppStorage
import uk.co.elvorix.storage.groups.GroupsDbStorage
import uk.co.elvorix.storage.groups.GroupsStorage
import uk.co.elvorix.storage.groups.activities.ActivitiesDbStorage
import uk.co.elvorix.storage.groups.activities.ActivitiesStorage
import uk.co.elvorix.storage.groups.comments.CommentsDbStorage
import uk.co.elvorix.storage.groups.comments.CommentsStorage
import uk.co.elvorix.storage.groups.feed_previews.FeedPreviewsDbStorage
import uk.co.elvorix.storage.groups.feed_previews.FeedPreviewsStorage
import uk.co.elvorix.storage.groups.members.MembersDbStorage
import uk.co.elvorix.storage.groups.members.MembersStorage
import uk.co.elvorix.storage.groups.posts.PostMetadataDbStorage
import uk.co.elvorix.storage.groups.posts.PostMetadataStorage
import uk.co.elvorix.storage.groups.posts.PostsDbStorage
import uk.co.elvorix.storage.groups.posts.PostsStorage
import uk.co.elvorix.storage.training.exercise_item.ExerciseItemDbStorage
import uk.co.elvorix.storage.training.exercise_item.ExerciseItemStorage
import uk.co.elvorix.storage.training.exercise_step.ExerciseStepDbStorage
import uk.co.elvorix.storage.training.exercise_step.ExerciseStepStorage
import uk.co.elvorix.storage.training.log.TrainingLogDbStorage
import uk.co.elvorix.storage.training.log.TrainingLogStorage
import uk.co.elvorix.storage.training.plan.TrainingPlanDbStorage
import uk.co.elvorix.storage.training.plan.TrainingPlanStorage
import uk.co.elvorix.storage.training.recorded_set.TrainingLogSetRecordDbStorage
import uk.co.elvorix.storage.training.recorded_set.TrainingLogSetRecordStorage
import uk.co.elvorix.storage.training.set.TrainingLogSetDbStorage
import uk.co.elvorix.storage.training.set.TrainingLogSetStorage
import uk.co.elvorix.storage.training.slot.TrainingSlotDbStorage
import uk.co.elvorix.storage.training.slot.TrainingSlotStorage
import uk.co.elvorix.storage.training.workout.TrainingWorkoutDbStorage
import uk.co.elvorix.storage.training.workout.TrainingWorkoutStorage
import uk.co.elvorix.storage.user.UserDataStoreStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.storage.video.VideoItemDbStorage
import uk.co.elvorix.storage.video.VideoItemStorage
import uk.co.elvorix.storage.weekly_progress.days.WeeklyProgressDayDbStorage
import uk.co.elvorix.storage.weekly_progress.days.WeeklyProgressDayStorage
import uk.co.elvorix.storage.weekly_progress.weeks.WeeklyProgressWeekDbStorage
import uk.co.elvorix.storage.weekly_progress.weeks.WeeklyProgressWeekStorage

/**
 * Hilt installs this in the singleton component, so its bindings live app-wide. Each storage
 * interface is served by its implementation: the data stores, and the Room DAOs of DatabaseModule.
 */
@Module
@InstallIn(SingletonComponent::class)
class StorageModule {
    /**
     * Scoped, so every consumer in the singleton component receives the same UserStorage object.
     */
    @Provides
    @Singleton
    fun providesUserStorage(storage: UserDataStoreStorage): UserStorage = storage

    /**
     * Neither AppDataStoreStorage nor AppDataStore is scoped itself. This scope is therefore what
     * gives every AppStorage consumer one shared instance and, through it, one DataStore on the
     * "app" file. Injecting either class directly would build another.
     */
    @Provides
    @Singleton
    fun providesAppStorage(storage: AppDataStoreStorage): AppStorage = storage

    /**
     * Without a scope, Hilt calls this method for every injection point. Whether callers share one
     * object then depends only on how VideoItemDbStorage itself is bound.
     */
    @Provides
    fun providesVideoItemStorage(storage: VideoItemDbStorage): VideoItemStorage = storage

    /**
     * The training storages below use the same unscoped pass-through. To swap an implementation,
     * for example in tests, change only the parameter type here; callers keep asking for the
     * interface.
     */
    @Provides
    fun providesTrainingPlanStorage(storage: TrainingPlanDbStorage): TrainingPlanStorage = storage

    @Provides
    fun providesTrainingLogStorage(storage: TrainingLogDbStorage): TrainingLogStorage = storage

    @Provides
    fun providesTrainingWorkoutStorage(storage: TrainingWorkoutDbStorage): TrainingWorkoutStorage = storage

    @Provides
    fun providesTrainingSlotStorage(storage: TrainingSlotDbStorage): TrainingSlotStorage = storage

    @Provides
    fun providesWeeklyProgressWeekStorage(storage: WeeklyProgressWeekDbStorage): WeeklyProgressWeekStorage = storage

    @Provides
    fun providesWeeklyProgressDayStorage(storage: WeeklyProgressDayDbStorage): WeeklyProgressDayStorage = storage

    @Provides
    fun providesTrainingLogSetStorage(storage: TrainingLogSetDbStorage): TrainingLogSetStorage = storage

    /**
     * Recorded sets get their own interface and DbStorage class, separate from the log set storage
     * above, so each is injected independently.
     */
    @Provides
    fun providesTrainingLogSetRecordStorage(storage: TrainingLogSetRecordDbStorage): TrainingLogSetRecordStorage = storage

    @Provides
    fun providesPostsStorage(storage: PostsDbStorage): PostsStorage = storage

    /**
     * Post metadata is bound separately from posts, so a consumer can depend on one without the
     * other.
     */
    @Provides
    fun providesPostMetadataStorage(storage: PostMetadataDbStorage): PostMetadataStorage = storage

    @Provides
    fun providesExerciseItemStorage(storage: ExerciseItemDbStorage): ExerciseItemStorage = storage

    @Provides
    fun providesExerciseStepStorage(storage: ExerciseStepDbStorage): ExerciseStepStorage = storage

    /**
     * From here down, the group feature's storages follow the same unscoped pattern; adding a new
     * one needs only another method of this shape.
     */
    @Provides
    fun providesActivitiesStorage(storage: ActivitiesDbStorage): ActivitiesStorage = storage

    @Provides
    fun providesCommentsStorage(storage: CommentsDbStorage): CommentsStorage = storage

    @Provides
    fun providesGroupsStorage(storage: GroupsDbStorage): GroupsStorage = storage

    @Provides
    fun providesFeedPreviewsStorage(storage: FeedPreviewsDbStorage): FeedPreviewsStorage = storage

    @Provides
    fun providesMembersStorage(storage: MembersDbStorage): MembersStorage = storage
}
