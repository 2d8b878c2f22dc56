/*
 * Dagger factory for SendPhotoManager, taking a content service, user storage, a ProgrammeManager
 * and an Android Context. Providers are kept unresolved until get, which queries them in that
 * order. Their results go through newInstance to the constructor, producing a fresh
 * SendPhotoManager on each call.
 */
package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import android.content.Context;
import dagger.internal.Provider;
import uk.co.elvorix.service.content.ContentService;
import uk.co.elvorix.storage.user.UserStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendPhotoManager_Factory implements Factory<SendPhotoManager> {
  private final Provider<ContentService> contentServiceProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<ProgrammeManager> programmeManagerProvider;

  /**
   * Supplies whichever Context the graph binds for this type; this factory does not check what
   * kind of Context it is.
   */
  private final Provider<Context> appContextProvider;

  public SendPhotoManager_Factory(Provider<ContentService> contentServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ProgrammeManager> programmeManagerProvider,
      Provider<Context> appContextProvider) {
    this.contentServiceProvider = contentServiceProvider;
    this.userStorageProvider = userStorageProvider;
    this.programmeManagerProvider = programmeManagerProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public final SendPhotoManager get() {
    // Each provider is asked once per call, so the manager receives whatever that provider returns
    // at that moment, whether new or shared.
    return newInstance(contentServiceProvider.get(), userStorageProvider.get(), programmeManagerProvider.get(), appContextProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static SendPhotoManager_Factory create(Provider<ContentService> contentServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ProgrammeManager> programmeManagerProvider,
      Provider<Context> appContextProvider) {
    return new SendPhotoManager_Factory(contentServiceProvider, userStorageProvider, programmeManagerProvider, appContextProvider);
  }

  /**
   * Constructs directly, with no provider lookups.
   */
  public static SendPhotoManager newInstance(ContentService contentService, UserStorage userStorage, ProgrammeManager programmeManager, Context appContext) {
    return new SendPhotoManager(contentService, userStorage, programmeManager, appContext);
  }
}
