/*
 * Creates ProgrammeViewModel from eight providers covering the programme, curriculum, check-in,
 * key-lift sending, daily reminders, both storages and the context. The constructor and create
 * only hold the providers. get resolves all eight at call time and forwards them to newInstance,
 * which invokes the view-model constructor. Nothing is cached here, so each get call yields a
 * distinct view-model instance.
 */
package uk.co.elvorix.ui.programme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import android.content.Context;
import dagger.internal.Provider;
import uk.co.elvorix.managers.content.CheckInManager;
import uk.co.elvorix.managers.content.CurriculumManager;
import uk.co.elvorix.managers.content.ProgrammeManager;
import uk.co.elvorix.managers.content.SendKeyLiftManager;
import uk.co.elvorix.managers.reminders.DailyRemindersManager;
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
public final class ProgrammeViewModel_Factory implements Factory<ProgrammeViewModel> {
  // The fields mirror the constructor parameters one to one and are read only in get.
  private final Provider<ProgrammeManager> programmeManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<DailyRemindersManager> dailyRemindersManagerProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<CheckInManager> checkInManagerProvider;

  private final Provider<SendKeyLiftManager> sendKeyLiftManagerProvider;

  private final Provider<CurriculumManager> curriculumManagerProvider;

  // No provider is called here, so building the factory does not touch the managers or storages.
  public ProgrammeViewModel_Factory(Provider<ProgrammeManager> programmeManagerProvider,
      Provider<Context> contextProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<DailyRemindersManager> dailyRemindersManagerProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<CheckInManager> checkInManagerProvider,
      Provider<SendKeyLiftManager> sendKeyLiftManagerProvider,
      Provider<CurriculumManager> curriculumManagerProvider) {
    this.programmeManagerProvider = programmeManagerProvider;
    this.contextProvider = contextProvider;
    this.userStorageProvider = userStorageProvider;
    this.dailyRemindersManagerProvider = dailyRemindersManagerProvider;
    this.appStorageProvider = appStorageProvider;
    this.checkInManagerProvider = checkInManagerProvider;
    this.sendKeyLiftManagerProvider = sendKeyLiftManagerProvider;
    this.curriculumManagerProvider = curriculumManagerProvider;
  }


  @Override
  public final ProgrammeViewModel get() {
    // Providers are called left to right in constructor order; if one throws, the providers after
    // it are not called and no view model is returned.
    return newInstance(programmeManagerProvider.get(), contextProvider.get(), userStorageProvider.get(), dailyRemindersManagerProvider.get(), appStorageProvider.get(), checkInManagerProvider.get(), sendKeyLiftManagerProvider.get(), curriculumManagerProvider.get());
  }

  // Equivalent to the constructor: it returns a new factory holding the same eight providers in
  // the same order.
  public static ProgrammeViewModel_Factory create(Provider<ProgrammeManager> programmeManagerProvider,
      Provider<Context> contextProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<DailyRemindersManager> dailyRemindersManagerProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<CheckInManager> checkInManagerProvider,
      Provider<SendKeyLiftManager> sendKeyLiftManagerProvider,
      Provider<CurriculumManager> curriculumManagerProvider) {
    return new ProgrammeViewModel_Factory(programmeManagerProvider, contextProvider, userStorageProvider, dailyRemindersManagerProvider, appStorageProvider, checkInManagerProvider, sendKeyLiftManagerProvider, curriculumManagerProvider);
  }

  // The order is programme manager, context, user storage, reminders, app storage, check-in,
  // key-lift, curriculum; it must match ProgrammeViewModel's constructor, and get relies on it.
  public static ProgrammeViewModel newInstance(ProgrammeManager programmeManager, Context context, UserStorage userStorage, DailyRemindersManager dailyRemindersManager, AppStorage appStorage, CheckInManager checkInManager, SendKeyLiftManager sendKeyLiftManager, CurriculumManager curriculumManager) {
    return new ProgrammeViewModel(programmeManager, context, userStorage, dailyRemindersManager, appStorage, checkInManager, sendKeyLiftManager, curriculumManager);
  }
}
