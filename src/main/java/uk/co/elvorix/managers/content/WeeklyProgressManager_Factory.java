/*
 * Dagger factory for WeeklyProgressManager, which depends on a content service, user storage, day
 * and week progress storages, the app database and the logout bus. Providers are stored at
 * construction and resolved only in get, with one call each in parameter order. newInstance then
 * passes the results to the constructor. Every get thus returns a new manager, while any sharing
 * of dependencies is left to the providers.
 */
package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;
import uk.co.elvorix.bus.UserLogoutBus;
import uk.co.elvorix.database.AppDatabase;
import uk.co.elvorix.service.content.ContentService;
import uk.co.elvorix.storage.user.UserStorage;
import uk.co.elvorix.storage.weekly_progress.days.WeeklyProgressDayStorage;
import uk.co.elvorix.storage.weekly_progress.weeks.WeeklyProgressWeekStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WeeklyProgressManager_Factory implements Factory<WeeklyProgressManager> {
  private final Provider<ContentService> contentServiceProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Day and week storages are separate types, so swapping them in any of the argument lists fails
   * to compile.
   */
  private final Provider<WeeklyProgressDayStorage> dayStorageProvider;

  private final Provider<WeeklyProgressWeekStorage> weekStorageProvider;

  /**
   * The database is requested alongside the two storages, and this factory passes all three
   * independently.
   */
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<UserLogoutBus> userLogoutBusProvider;

  public WeeklyProgressManager_Factory(Provider<ContentService> contentServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<WeeklyProgressDayStorage> dayStorageProvider,
      Provider<WeeklyProgressWeekStorage> weekStorageProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<UserLogoutBus> userLogoutBusProvider) {
    this.contentServiceProvider = contentServiceProvider;
    this.userStorageProvider = userStorageProvider;
    this.dayStorageProvider = dayStorageProvider;
    this.weekStorageProvider = weekStorageProvider;
    this.databaseProvider = databaseProvider;
    this.userLogoutBusProvider = userLogoutBusProvider;
  }

  @Override
  public final WeeklyProgressManager get() {
    // If a provider throws, later providers are not asked and no manager is created.
    return newInstance(contentServiceProvider.get(), userStorageProvider.get(), dayStorageProvider.get(), weekStorageProvider.get(), databaseProvider.get(), userLogoutBusProvider.get());
  }

  /**
   * Static equivalent of the constructor that keeps the providers unresolved.
   */
  public static WeeklyProgressManager_Factory create(Provider<ContentService> contentServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<WeeklyProgressDayStorage> dayStorageProvider,
      Provider<WeeklyProgressWeekStorage> weekStorageProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<UserLogoutBus> userLogoutBusProvider) {
    return new WeeklyProgressManager_Factory(contentServiceProvider, userStorageProvider, dayStorageProvider, weekStorageProvider, databaseProvider, userLogoutBusProvider);
  }

  /**
   * Builds straight from six resolved dependencies, skipping providers.
   */
  public static WeeklyProgressManager newInstance(ContentService contentService, UserStorage userStorage, WeeklyProgressDayStorage dayStorage, WeeklyProgressWeekStorage weekStorage, AppDatabase database, UserLogoutBus userLogoutBus) {
    return new WeeklyProgressManager(contentService, userStorage, dayStorage, weekStorage, database, userLogoutBus);
  }
}
