/*
 * Dagger factory for CheckInManager, which needs a content service, the user logout bus and a
 * ProgrammeManager. Providers are held from construction and resolved only in get. get passes them
 * to newInstance and so builds a new CheckInManager on every call.
 */
package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;
import uk.co.elvorix.bus.UserLogoutBus;
import uk.co.elvorix.service.content.ContentService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckInManager_Factory implements Factory<CheckInManager> {
  private final Provider<ContentService> contentServiceProvider;

  private final Provider<UserLogoutBus> userLogoutBusProvider;

  /**
   * Requests a built ProgrammeManager, the type that ProgrammeManager_Factory in this package
   * produces.
   */
  private final Provider<ProgrammeManager> programmeManagerProvider;

  public CheckInManager_Factory(Provider<ContentService> contentServiceProvider,
      Provider<UserLogoutBus> userLogoutBusProvider,
      Provider<ProgrammeManager> programmeManagerProvider) {
    this.contentServiceProvider = contentServiceProvider;
    this.userLogoutBusProvider = userLogoutBusProvider;
    this.programmeManagerProvider = programmeManagerProvider;
  }

  @Override
  public final CheckInManager get() {
    // Providers are called in constructor order: content service, logout bus, then programme
    // manager.
    return newInstance(contentServiceProvider.get(), userLogoutBusProvider.get(), programmeManagerProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same arguments in the same order.
   */
  public static CheckInManager_Factory create(Provider<ContentService> contentServiceProvider,
      Provider<UserLogoutBus> userLogoutBusProvider,
      Provider<ProgrammeManager> programmeManagerProvider) {
    return new CheckInManager_Factory(contentServiceProvider, userLogoutBusProvider, programmeManagerProvider);
  }

  public static CheckInManager newInstance(ContentService contentService, UserLogoutBus userLogoutBus, ProgrammeManager programmeManager) {
    return new CheckInManager(contentService, userLogoutBus, programmeManager);
  }
}
