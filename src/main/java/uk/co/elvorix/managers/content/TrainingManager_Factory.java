/*
 * Dagger factory for TrainingManager, which needs nine dependencies: a content service, the app
 * database, five training storages, the logout bus and a Gson instance. The storages cover plans,
 * workouts, slots, exercise items and exercise steps. Construction only stores the providers. Each
 * get asks every provider once, in parameter order, and hands the results to newInstance, which
 * calls the TrainingManager constructor, so each call yields a new manager. create is the static
 * counterpart of the constructor, and newInstance builds a manager from dependencies that are
 * already resolved.
 */
package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.google.gson.Gson;
import dagger.internal.Provider;
import uk.co.elvorix.bus.UserLogoutBus;
import uk.co.elvorix.database.AppDatabase;
import uk.co.elvorix.service.content.ContentService;
import uk.co.elvorix.storage.training.exercise_item.ExerciseItemStorage;
import uk.co.elvorix.storage.training.exercise_step.ExerciseStepStorage;
import uk.co.elvorix.storage.training.plan.TrainingPlanStorage;
import uk.co.elvorix.storage.training.slot.TrainingSlotStorage;
import uk.co.elvorix.storage.training.workout.TrainingWorkoutStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrainingManager_Factory implements Factory<TrainingManager> {
  private final Provider<ContentService> contentServiceProvider;

  /**
   * Unlike in TrainingLogManager_Factory, the database comes second, right after the content
   * service; get, create and newInstance all follow this same order.
   */
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<TrainingPlanStorage> trainingPlanStorageProvider;

  /**
   * TrainingWorkoutStorage is also requested by TrainingLogManager_Factory; whether both managers
   * get one instance depends on how that provider is bound.
   */
  private final Provider<TrainingWorkoutStorage> trainingWorkoutStorageProvider;

  private final Provider<TrainingSlotStorage> trainingSlotStorageProvider;

  private final Provider<ExerciseItemStorage> exerciseItemStorageProvider;

  /**
   * All five storage types differ, so passing them in the wrong order is a compile error rather
   * than a silent mix-up.
   */
  private final Provider<ExerciseStepStorage> exerciseStepStorageProvider;

  private final Provider<UserLogoutBus> userLogoutBusProvider;

  private final Provider<Gson> gsonProvider;

  public TrainingManager_Factory(Provider<ContentService> contentServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<TrainingPlanStorage> trainingPlanStorageProvider,
      Provider<TrainingWorkoutStorage> trainingWorkoutStorageProvider,
      Provider<TrainingSlotStorage> trainingSlotStorageProvider,
      Provider<ExerciseItemStorage> exerciseItemStorageProvider,
      Provider<ExerciseStepStorage> exerciseStepStorageProvider,
      Provider<UserLogoutBus> userLogoutBusProvider,
      Provider<Gson> gsonProvider) {
    this.contentServiceProvider = contentServiceProvider;
    this.databaseProvider = databaseProvider;
    this.trainingPlanStorageProvider = trainingPlanStorageProvider;
    this.trainingWorkoutStorageProvider = trainingWorkoutStorageProvider;
    this.trainingSlotStorageProvider = trainingSlotStorageProvider;
    this.exerciseItemStorageProvider = exerciseItemStorageProvider;
    this.exerciseStepStorageProvider = exerciseStepStorageProvider;
    this.userLogoutBusProvider = userLogoutBusProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final TrainingManager get() {
    // Providers are queried left to right; an exception in one leaves the later ones unqueried and
    // no manager built.
    return newInstance(contentServiceProvider.get(), databaseProvider.get(), trainingPlanStorageProvider.get(), trainingWorkoutStorageProvider.get(), trainingSlotStorageProvider.get(), exerciseItemStorageProvider.get(), exerciseStepStorageProvider.get(), userLogoutBusProvider.get(), gsonProvider.get());
  }

  public static TrainingManager_Factory create(Provider<ContentService> contentServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<TrainingPlanStorage> trainingPlanStorageProvider,
      Provider<TrainingWorkoutStorage> trainingWorkoutStorageProvider,
      Provider<TrainingSlotStorage> trainingSlotStorageProvider,
      Provider<ExerciseItemStorage> exerciseItemStorageProvider,
      Provider<ExerciseStepStorage> exerciseStepStorageProvider,
      Provider<UserLogoutBus> userLogoutBusProvider,
      Provider<Gson> gsonProvider) {
    // Returns a new factory on each call; the factory holds no cache of built managers.
    return new TrainingManager_Factory(contentServiceProvider, databaseProvider, trainingPlanStorageProvider, trainingWorkoutStorageProvider, trainingSlotStorageProvider, exerciseItemStorageProvider, exerciseStepStorageProvider, userLogoutBusProvider, gsonProvider);
  }

  public static TrainingManager newInstance(ContentService contentService, AppDatabase database, TrainingPlanStorage trainingPlanStorage, TrainingWorkoutStorage trainingWorkoutStorage, TrainingSlotStorage trainingSlotStorage, ExerciseItemStorage exerciseItemStorage, ExerciseStepStorage exerciseStepStorage, UserLogoutBus userLogoutBus, Gson gson) {
    // Calls the constructor directly, with no provider lookups.
    return new TrainingManager(contentService, database, trainingPlanStorage, trainingWorkoutStorage, trainingSlotStorage, exerciseItemStorage, exerciseStepStorage, userLogoutBus, gson);
  }
}
