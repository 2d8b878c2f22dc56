/*
 * Fills FcmService's injected fields, the user storage and the push manager, from two providers
 * read at injection time. injectMembers calls the two static setters in turn, and each setter also
 * works alone when a value is already in hand.
 */
package uk.co.elvorix.notifications.fcm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import uk.co.elvorix.managers.fcm.FcmPushManager;
import uk.co.elvorix.storage.user.UserStorage;

/**
 * Sets FcmService's injected members: the user storage and the push manager.
 */
@QualifierMetadata
@DaggerGenerated
public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
  private final Provider<UserStorage> userStorageProvider;

  private final Provider<FcmPushManager> pushManagerProvider;

  public FcmService_MembersInjector(Provider<UserStorage> userStorageProvider,
      Provider<FcmPushManager> pushManagerProvider) {
    this.userStorageProvider = userStorageProvider;
    this.pushManagerProvider = pushManagerProvider;
  }

  public static MembersInjector<FcmService> create(Provider<UserStorage> userStorageProvider,
      Provider<FcmPushManager> pushManagerProvider) {
    return new FcmService_MembersInjector(userStorageProvider, pushManagerProvider);
  }

  @Override
  public void injectMembers(FcmService instance) {
    // User storage is set before the push manager, and each provider is read once per injection.
    injectUserStorage(instance, userStorageProvider.get());
    injectPushManager(instance, pushManagerProvider.get());
  }

  /**
   * Writes the field directly, so FcmService must keep userStorage non-final and visible to this
   * package.
   */
  @InjectedFieldSignature("uk.co.elvorix.notifications.fcm.FcmService.userStorage")
  public static void injectUserStorage(FcmService instance, UserStorage userStorage) {
    instance.userStorage = userStorage;
  }

  /**
   * Writes pushManager directly, in the same way.
   */
  @InjectedFieldSignature("uk.co.elvorix.notifications.fcm.FcmService.pushManager")
  public static void injectPushManager(FcmService instance, FcmPushManager pushManager) {
    instance.pushManager = pushManager;
  }
}
