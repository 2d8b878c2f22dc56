/*
 * Builds PhotoPickerViewModel from four providers. get asks each provider for a value and passes
 * the four to newInstance, which calls the constructor in the order context, user storage, app
 * storage, send-photo manager. create and the constructor only store the providers, so nothing is
 * resolved until get runs.
 */
package uk.co.elvorix.ui.photo_picker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import android.content.Context;
import dagger.internal.Provider;
import uk.co.elvorix.managers.content.SendPhotoManager;
import uk.co.elvorix.storage.app.AppStorage;
import uk.co.elvorix.storage.user.UserStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PhotoPickerViewModel_Factory implements Factory<PhotoPickerViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<SendPhotoManager> sendPhotoManagerProvider;

  public PhotoPickerViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<SendPhotoManager> sendPhotoManagerProvider) {
    this.contextProvider = contextProvider;
    this.userStorageProvider = userStorageProvider;
    this.appStorageProvider = appStorageProvider;
    this.sendPhotoManagerProvider = sendPhotoManagerProvider;
  }


  // Each call asks every provider again and returns a new view model; whether the dependencies
  // themselves are shared depends on the providers' own bindings.
  @Override
  public final PhotoPickerViewModel get() {
    return newInstance(contextProvider.get(), userStorageProvider.get(), appStorageProvider.get(), sendPhotoManagerProvider.get());
  }

  public static PhotoPickerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<SendPhotoManager> sendPhotoManagerProvider) {
    return new PhotoPickerViewModel_Factory(contextProvider, userStorageProvider, appStorageProvider, sendPhotoManagerProvider);
  }

  // Static path that skips the providers; the argument order must match the view model's
  // constructor, so reordering that constructor needs a matching change here.
  public static PhotoPickerViewModel newInstance(Context context, UserStorage userStorage, AppStorage appStorage, SendPhotoManager sendPhotoManager) {
    return new PhotoPickerViewModel(context, userStorage, appStorage, sendPhotoManager);
  }
}
