/*
 * Holds one provider per App field, and on injectMembers asks each provider for a value and writes
 * it into the matching field through a static setter. The static setters take the value directly,
 * so other code can set a single field without a provider.
 */
package uk.co.elvorix;

import androidx.hilt.work.HiltWorkerFactory;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import uk.co.elvorix.storage.app.AppStorage;
import uk.co.elvorix.storage.groups.posts.PostMetadataStorage;

/**
 * Sets App's three injected members: the worker factory, the app storage and the post metadata
 * storage.
 */
@DaggerGenerated
@QualifierMetadata
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<PostMetadataStorage> postMetadataStorageProvider;

  public App_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<PostMetadataStorage> postMetadataStorageProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.appStorageProvider = appStorageProvider;
    this.postMetadataStorageProvider = postMetadataStorageProvider;
  }

  public static MembersInjector<App> create(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<PostMetadataStorage> postMetadataStorageProvider) {
    return new App_MembersInjector(workerFactoryProvider, appStorageProvider, postMetadataStorageProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each get() runs at injection time, in this fixed order; whether repeated calls return the
    // same object depends on how each provider is scoped, not on this class.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectAppStorage(instance, appStorageProvider.get());
    injectPostMetadataStorage(instance, postMetadataStorageProvider.get());
  }

  @InjectedFieldSignature("uk.co.elvorix.App.workerFactory")
  public static void injectWorkerFactory(App instance, HiltWorkerFactory workerFactory) {
    // Assigns straight to the field, so workerFactory, appStorage and postMetadataStorage must be
    // accessible from this package; the InjectedFieldSignature annotation records which field this
    // setter writes.
    instance.workerFactory = workerFactory;
  }

  @InjectedFieldSignature("uk.co.elvorix.App.appStorage")
  public static void injectAppStorage(App instance, AppStorage appStorage) {
    instance.appStorage = appStorage;
  }

  @InjectedFieldSignature("uk.co.elvorix.App.postMetadataStorage")
  public static void injectPostMetadataStorage(App instance,
      PostMetadataStorage postMetadataStorage) {
    instance.postMetadataStorage = postMetadataStorage;
  }
}
