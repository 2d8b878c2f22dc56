/*
 * Dagger factory for CurriculumManager, taking a content service, user storage, the logout bus and
 * a Gson instance. get resolves each provider in declaration order and passes the four results to
 * newInstance, so every call yields a new manager.
 */
package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.google.gson.Gson;
import dagger.internal.Provider;
import uk.co.elvorix.bus.UserLogoutBus;
import uk.co.elvorix.service.content.ContentService;
import uk.co.elvorix.storage.user.UserStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CurriculumManager_Factory implements Factory<CurriculumManager> {
  private final Provider<ContentService> contentServiceProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<UserLogoutBus> userLogoutBusProvider;

  /**
   * Gson arrives through a provider like the other dependencies, so whether one Gson instance is
   * shared depends on the binding that supplies it.
   */
  private final Provider<Gson> gsonProvider;

  public CurriculumManager_Factory(Provider<ContentService> contentServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<UserLogoutBus> userLogoutBusProvider,
      Provider<Gson> gsonProvider) {
    this.contentServiceProvider = contentServiceProvider;
    this.userStorageProvider = userStorageProvider;
    this.userLogoutBusProvider = userLogoutBusProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final CurriculumManager get() {
    // A provider that throws aborts the call before later providers are queried and before the
    // constructor runs.
    return newInstance(contentServiceProvider.get(), userStorageProvider.get(), userLogoutBusProvider.get(), gsonProvider.get());
  }

  public static CurriculumManager_Factory create(Provider<ContentService> contentServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<UserLogoutBus> userLogoutBusProvider,
      Provider<Gson> gsonProvider) {
    return new CurriculumManager_Factory(contentServiceProvider, userStorageProvider, userLogoutBusProvider, gsonProvider);
  }

  /**
   * Constructs directly from dependencies that are already resolved, skipping providers.
   */
  public static CurriculumManager newInstance(ContentService contentService, UserStorage userStorage, UserLogoutBus userLogoutBus, Gson gson) {
    return new CurriculumManager(contentService, userStorage, userLogoutBus, gson);
  }
}
