/*
 * Builds ExerciseDetailViewModel instances from seven providers: the user, set, recorded-set,
 * slot, exercise-item and video-item storages, plus the video manager. The constructor and create
 * only store the providers, and nothing is resolved until get() runs. get() reads each provider
 * once, in the constructor's parameter order, and passes the results to newInstance. newInstance
 * calls the view model's constructor directly, so each get() yields a new view model built from
 * whatever instances those providers return at that moment.
 */
package uk.co.elvorix.ui.workout.exercise_detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;
import uk.co.elvorix.managers.video.VideoManager;
import uk.co.elvorix.storage.training.exercise_item.ExerciseItemStorage;
import uk.co.elvorix.storage.training.recorded_set.TrainingLogSetRecordStorage;
import uk.co.elvorix.storage.training.set.TrainingLogSetStorage;
import uk.co.elvorix.storage.training.slot.TrainingSlotStorage;
import uk.co.elvorix.storage.user.UserStorage;
import uk.co.elvorix.storage.video.VideoItemStorage;

/**
 * Factory binding for ExerciseDetailViewModel; get() builds one from its providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ExerciseDetailViewModel_Factory implements Factory<ExerciseDetailViewModel> {
  // Providers are kept unresolved, so a storage is obtained only when a view model is actually
  // built, not when this factory is created.
  private final Provider<UserStorage> userStorageProvider;

  private final Provider<TrainingLogSetStorage> trainingLogSetStorageProvider;

  private final Provider<TrainingSlotStorage> trainingSlotStorageProvider;

  private final Provider<VideoManager> videoManagerProvider;

  private final Provider<VideoItemStorage> videoItemStorageProvider;

  private final Provider<TrainingLogSetRecordStorage> trainingLogSetRecordStorageProvider;

  private final Provider<ExerciseItemStorage> exerciseItemStorageProvider;

  // Only assigns the fields; no provider is called here, so creating the factory has no side
  // effects on the storages.
  public ExerciseDetailViewModel_Factory(Provider<UserStorage> userStorageProvider,
      Provider<TrainingLogSetStorage> trainingLogSetStorageProvider,
      Provider<TrainingSlotStorage> trainingSlotStorageProvider,
      Provider<VideoManager> videoManagerProvider,
      Provider<VideoItemStorage> videoItemStorageProvider,
      Provider<TrainingLogSetRecordStorage> trainingLogSetRecordStorageProvider,
      Provider<ExerciseItemStorage> exerciseItemStorageProvider) {
    this.userStorageProvider = userStorageProvider;
    this.trainingLogSetStorageProvider = trainingLogSetStorageProvider;
    this.trainingSlotStorageProvider = trainingSlotStorageProvider;
    this.videoManagerProvider = videoManagerProvider;
    this.videoItemStorageProvider = videoItemStorageProvider;
    this.trainingLogSetRecordStorageProvider = trainingLogSetRecordStorageProvider;
    this.exerciseItemStorageProvider = exerciseItemStorageProvider;
  }

  @Override
  public ExerciseDetailViewModel get() {
    // Argument order must match newInstance and the view model's constructor. All seven parameter
    // types differ, so a swapped pair fails to type-check rather than silently mixing two storages
    // up.
    return newInstance(userStorageProvider.get(), trainingLogSetStorageProvider.get(), trainingSlotStorageProvider.get(), videoManagerProvider.get(), videoItemStorageProvider.get(), trainingLogSetRecordStorageProvider.get(), exerciseItemStorageProvider.get());
  }

  // Static entry point equivalent to the constructor; it returns a new factory on every call,
  // unlike SecurityUtils_Factory, whose create hands back one shared instance.
  public static ExerciseDetailViewModel_Factory create(Provider<UserStorage> userStorageProvider,
      Provider<TrainingLogSetStorage> trainingLogSetStorageProvider,
      Provider<TrainingSlotStorage> trainingSlotStorageProvider,
      Provider<VideoManager> videoManagerProvider,
      Provider<VideoItemStorage> videoItemStorageProvider,
      Provider<TrainingLogSetRecordStorage> trainingLogSetRecordStorageProvider,
      Provider<ExerciseItemStorage> exerciseItemStorageProvider) {
    return new ExerciseDetailViewModel_Factory(userStorageProvider, trainingLogSetStorageProvider, trainingSlotStorageProvider, videoManagerProvider, videoItemStorageProvider, trainingLogSetRecordStorageProvider, exerciseItemStorageProvider);
  }

  // Builds a view model from dependencies that are already resolved, bypassing the providers, for
  // callers that hold the instances themselves.
  public static ExerciseDetailViewModel newInstance(UserStorage userStorage, TrainingLogSetStorage trainingLogSetStorage, TrainingSlotStorage trainingSlotStorage, VideoManager videoManager, VideoItemStorage videoItemStorage, TrainingLogSetRecordStorage trainingLogSetRecordStorage, ExerciseItemStorage exerciseItemStorage) {
    return new ExerciseDetailViewModel(userStorage, trainingLogSetStorage, trainingSlotStorage, videoManager, videoItemStorage, trainingLogSetRecordStorage, exerciseItemStorage);
  }
}
