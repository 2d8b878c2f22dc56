/*
 * Builds CheckInViewModel instances from seven providers. The providers are stored at
 * construction. Each get() call resolves all seven and hands them to newInstance, which calls the
 * view model's constructor in a fixed argument order. create() is the static way to build the
 * factory itself.
 */
package uk.co.elvorix.ui.checkin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import android.content.Context;
import dagger.internal.Provider;
import uk.co.elvorix.managers.content.CheckInManager;
import uk.co.elvorix.managers.content.WeeklyProgressManager;
import uk.co.elvorix.network.Server;
import uk.co.elvorix.storage.user.UserStorage;
import uk.co.elvorix.storage.weekly_progress.days.WeeklyProgressDayStorage;
import uk.co.elvorix.storage.weekly_progress.weeks.WeeklyProgressWeekStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckInViewModel_Factory implements Factory<CheckInViewModel> {
  /**
   * Providers stay unresolved, so each dependency is fetched only when a view model is built, not
   * when the factory is made.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CheckInManager> checkInManagerProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<WeeklyProgressWeekStorage> weeklyProgressWeekStorageProvider;

  private final Provider<WeeklyProgressDayStorage> weeklyProgressDayStorageProvider;

  private final Provider<WeeklyProgressManager> weeklyProgressManagerProvider;

  private final Provider<Server> serverProvider;

  public CheckInViewModel_Factory(Provider<Context> contextProvider,
      Provider<CheckInManager> checkInManagerProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<WeeklyProgressWeekStorage> weeklyProgressWeekStorageProvider,
      Provider<WeeklyProgressDayStorage> weeklyProgressDayStorageProvider,
      Provider<WeeklyProgressManager> weeklyProgressManagerProvider,
      Provider<Server> serverProvider) {
    this.contextProvider = contextProvider;
    this.checkInManagerProvider = checkInManagerProvider;
    this.userStorageProvider = userStorageProvider;
    this.weeklyProgressWeekStorageProvider = weeklyProgressWeekStorageProvider;
    this.weeklyProgressDayStorageProvider = weeklyProgressDayStorageProvider;
    this.weeklyProgressManagerProvider = weeklyProgressManagerProvider;
    this.serverProvider = serverProvider;
  }

  @Override
  public CheckInViewModel get() {
    // Resolves every provider afresh on each call, in constructor order: context, check-in
    // manager, user storage, week storage, day storage, weekly progress manager, server. A
    // provider that throws stops the build, and each successful call yields a new view model.
    return newInstance(contextProvider.get(), checkInManagerProvider.get(), userStorageProvider.get(), weeklyProgressWeekStorageProvider.get(), weeklyProgressDayStorageProvider.get(), weeklyProgressManagerProvider.get(), serverProvider.get());
  }

  public static CheckInViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CheckInManager> checkInManagerProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<WeeklyProgressWeekStorage> weeklyProgressWeekStorageProvider,
      Provider<WeeklyProgressDayStorage> weeklyProgressDayStorageProvider,
      Provider<WeeklyProgressManager> weeklyProgressManagerProvider,
      Provider<Server> serverProvider) {
    // Does the same as calling the constructor; the providers must be passed in the same order as
    // its parameters.
    return new CheckInViewModel_Factory(contextProvider, checkInManagerProvider, userStorageProvider, weeklyProgressWeekStorageProvider, weeklyProgressDayStorageProvider, weeklyProgressManagerProvider, serverProvider);
  }

  /**
   * Bypasses the providers, so code that already holds the seven dependencies can build a view
   * model directly; the argument order must match the CheckInViewModel constructor.
   */
  public static CheckInViewModel newInstance(Context context, CheckInManager checkInManager, UserStorage userStorage, WeeklyProgressWeekStorage weeklyProgressWeekStorage, WeeklyProgressDayStorage weeklyProgressDayStorage, WeeklyProgressManager weeklyProgressManager, Server server) {
    return new CheckInViewModel(context, checkInManager, userStorage, weeklyProgressWeekStorage, weeklyProgressDayStorage, weeklyProgressManager, server);
  }
}
