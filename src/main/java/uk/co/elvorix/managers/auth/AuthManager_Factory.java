/*
 * Dagger factory that builds an AuthManager from six dependencies covering networking,
 * authentication, user storage, reminders, the database and push messaging. The constructor only
 * keeps the providers, and nothing is resolved until get. get asks each provider in turn and
 * passes the results to newInstance, which calls the AuthManager constructor. Each get therefore
 * returns a fresh AuthManager, and whether its dependencies are shared depends on the providers
 * passed in.
 */
package uk.co.elvorix.managers.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;
import uk.co.elvorix.database.AppDatabase;
import uk.co.elvorix.managers.fcm.FcmPushManager;
import uk.co.elvorix.managers.reminders.DailyRemindersManager;
import uk.co.elvorix.network.NetworkClient;
import uk.co.elvorix.service.auth.AuthService;
import uk.co.elvorix.storage.user.UserStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthManager_Factory implements Factory<AuthManager> {
  /**
   * Providers are stored unresolved, so creating the factory creates none of the dependencies.
   */
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<DailyRemindersManager> dailyRemindersManagerProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<FcmPushManager> pushManagerProvider;

  public AuthManager_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<AuthService> authServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<DailyRemindersManager> dailyRemindersManagerProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<FcmPushManager> pushManagerProvider) {
    this.networkClientProvider = networkClientProvider;
    this.authServiceProvider = authServiceProvider;
    this.userStorageProvider = userStorageProvider;
    this.dailyRemindersManagerProvider = dailyRemindersManagerProvider;
    this.databaseProvider = databaseProvider;
    this.pushManagerProvider = pushManagerProvider;
  }

  @Override
  public final AuthManager get() {
    // Arguments are evaluated left to right, so the providers are asked in constructor-parameter
    // order; a provider that throws stops the build before later ones are queried.
    return newInstance(networkClientProvider.get(), authServiceProvider.get(), userStorageProvider.get(), dailyRemindersManagerProvider.get(), databaseProvider.get(), pushManagerProvider.get());
  }

  public static AuthManager_Factory create(Provider<NetworkClient> networkClientProvider,
      Provider<AuthService> authServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<DailyRemindersManager> dailyRemindersManagerProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<FcmPushManager> pushManagerProvider) {
    return new AuthManager_Factory(networkClientProvider, authServiceProvider, userStorageProvider, dailyRemindersManagerProvider, databaseProvider, pushManagerProvider);
  }

  /**
   * Bypasses providers entirely when the caller already holds all six instances.
   */
  public static AuthManager newInstance(NetworkClient networkClient, AuthService authService, UserStorage userStorage, DailyRemindersManager dailyRemindersManager, AppDatabase database, FcmPushManager pushManager) {
    return new AuthManager(networkClient, authService, userStorage, dailyRemindersManager, database, pushManager);
  }
}
