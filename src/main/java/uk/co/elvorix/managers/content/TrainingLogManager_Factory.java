/*
 * Dagger factory for TrainingLogManager, which has nine dependencies: a content service, user
 * storage, the app database, four training storages, the logout bus and a Gson instance. The four
 * storages cover workouts, logs, recorded sets and sets. The constructor stores the nine providers
 * without resolving any. get queries each once, in parameter order, and passes the results to
 * newInstance, which calls the TrainingLogManager constructor, so every get builds a new manager.
 * create mirrors the constructor, and newInstance serves callers that already hold all nine
 * dependencies.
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
import uk.co.elvorix.storage.training.log.TrainingLogStorage;
import uk.co.elvorix.storage.training.recorded_set.TrainingLogSetRecordStorage;
import uk.co.elvorix.storage.training.set.TrainingLogSetStorage;
import uk.co.elvorix.storage.training.workout.TrainingWorkoutStorage;
import uk.co.elvorix.storage.user.UserStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrainingLogManager_Factory implements Factory<TrainingLogManager> {
  private final Provider<ContentService> contentServiceProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * The database and each storage come from separate providers; this factory does not derive one
   * from another.
   */
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<TrainingWorkoutStorage> trainingWorkoutStorageProvider;

  private final Provider<TrainingLogStorage> trainingLogStorageProvider;

  /**
   * Storage providers keep the order workouts, logs, recorded sets, sets in get, create and
   * newInstance alike; since these are distinct types, a misordered argument fails to compile
   * rather than wiring the wrong storage.
   */
  private final Provider<TrainingLogSetRecordStorage> trainingLogSetRecordStorageProvider;

  private final Provider<TrainingLogSetStorage> trainingLogSetStorageProvider;

  private final Provider<UserLogoutBus> userLogoutBusProvider;

  /**
   * Gson is supplied by a provider, so one instance may be shared with other managers, depending
   * on how it is bound.
   */
  private final Provider<Gson> gsonProvider;

  public TrainingLogManager_Factory(Provider<ContentService> contentServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<TrainingWorkoutStorage> trainingWorkoutStorageProvider,
      Provider<TrainingLogStorage> trainingLogStorageProvider,
      Provider<TrainingLogSetRecordStorage> trainingLogSetRecordStorageProvider,
      Provider<TrainingLogSetStorage> trainingLogSetStorageProvider,
      Provider<UserLogoutBus> userLogoutBusProvider,
      Provider<Gson> gsonProvider) {
    this.contentServiceProvider = contentServiceProvider;
    this.userStorageProvider = userStorageProvider;
    this.databaseProvider = databaseProvider;
    this.trainingWorkoutStorageProvider = trainingWorkoutStorageProvider;
    this.trainingLogStorageProvider = trainingLogStorageProvider;
    this.trainingLogSetRecordStorageProvider = trainingLogSetRecordStorageProvider;
    this.trainingLogSetStorageProvider = trainingLogSetStorageProvider;
    this.userLogoutBusProvider = userLogoutBusProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final TrainingLogManager get() {
    // The nine provider calls run left to right; if one throws, the ones after it are not queried
    // and no manager is made.
    return newInstance(contentServiceProvider.get(), userStorageProvider.get(), databaseProvider.get(), trainingWorkoutStorageProvider.get(), trainingLogStorageProvider.get(), trainingLogSetRecordStorageProvider.get(), trainingLogSetStorageProvider.get(), userLogoutBusProvider.get(), gsonProvider.get());
  }

  public static TrainingLogManager_Factory create(Provider<ContentService> contentServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<TrainingWorkoutStorage> trainingWorkoutStorageProvider,
      Provider<TrainingLogStorage> trainingLogStorageProvider,
      Provider<TrainingLogSetRecordStorage> trainingLogSetRecordStorageProvider,
      Provider<TrainingLogSetStorage> trainingLogSetStorageProvider,
      Provider<UserLogoutBus> userLogoutBusProvider,
      Provider<Gson> gsonProvider) {
    // Static form of the constructor, taking the providers in the same order.
    return new TrainingLogManager_Factory(contentServiceProvider, userStorageProvider, databaseProvider, trainingWorkoutStorageProvider, trainingLogStorageProvider, trainingLogSetRecordStorageProvider, trainingLogSetStorageProvider, userLogoutBusProvider, gsonProvider);
  }

  /**
   * Skips providers and builds the manager from nine resolved objects, passed in constructor
   * order.
   */
  public static TrainingLogManager newInstance(ContentService contentService, UserStorage userStorage, AppDatabase database, TrainingWorkoutStorage trainingWorkoutStorage, TrainingLogStorage trainingLogStorage, TrainingLogSetRecordStorage trainingLogSetRecordStorage, TrainingLogSetStorage trainingLogSetStorage, UserLogoutBus userLogoutBus, Gson gson) {
    return new TrainingLogManager(contentService, userStorage, database, trainingWorkoutStorage, trainingLogStorage, trainingLogSetRecordStorage, trainingLogSetStorage, userLogoutBus, gson);
  }
}
