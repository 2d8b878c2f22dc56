/*
 * Dagger factory for ProgrammeManager, which depends on a content service, user storage and the
 * logout bus. get resolves the three providers in that order and hands them to newInstance,
 * creating a new ProgrammeManager each time. CheckInManager_Factory, SendKeyLiftManager_Factory
 * and SendPhotoManager_Factory each take a ProgrammeManager provider of their own.
 */
package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;
import uk.co.elvorix.bus.UserLogoutBus;
import uk.co.elvorix.service.content.ContentService;
import uk.co.elvorix.storage.user.UserStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProgrammeManager_Factory implements Factory<ProgrammeManager> {
  private final Provider<ContentService> contentServiceProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<UserLogoutBus> userLogoutBusProvider;

  /**
   * Only stores the providers; no dependency is created until get.
   */
  public ProgrammeManager_Factory(Provider<ContentService> contentServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<UserLogoutBus> userLogoutBusProvider) {
    this.contentServiceProvider = contentServiceProvider;
    this.userStorageProvider = userStorageProvider;
    this.userLogoutBusProvider = userLogoutBusProvider;
  }

  @Override
  public final ProgrammeManager get() {
    return newInstance(contentServiceProvider.get(), userStorageProvider.get(), userLogoutBusProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ProgrammeManager_Factory create(Provider<ContentService> contentServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<UserLogoutBus> userLogoutBusProvider) {
    return new ProgrammeManager_Factory(contentServiceProvider, userStorageProvider, userLogoutBusProvider);
  }

  /**
   * Arguments follow the ProgrammeManager constructor order: content service, user storage, logout
   * bus.
   */
  public static ProgrammeManager newInstance(ContentService contentService, UserStorage userStorage, UserLogoutBus userLogoutBus) {
    return new ProgrammeManager(contentService, userStorage, userLogoutBus);
  }
}
