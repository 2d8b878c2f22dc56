/*
 * Builds ActivitiesViewModel instances. The factory keeps one provider for each of the three
 * constructor dependencies. get asks each provider once and passes the results to newInstance,
 * which calls the constructor. create wraps a given set of providers, and newInstance builds the
 * view model directly from dependencies the caller already holds.
 */
package uk.co.elvorix.ui.cohort.activities;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;
import uk.co.elvorix.managers.content.feeds.FeedActivitiesManager;
import uk.co.elvorix.storage.groups.activities.ActivitiesStorage;
import uk.co.elvorix.storage.user.UserStorage;

/**
 * Factory for ActivitiesViewModel; get builds one from its providers.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ActivitiesViewModel_Factory implements Factory<ActivitiesViewModel> {
  private final Provider<FeedActivitiesManager> feedActivitiesManagerProvider;

  private final Provider<ActivitiesStorage> activitiesStorageProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Only stores the providers; nothing is obtained until get runs.
   */
  public ActivitiesViewModel_Factory(Provider<FeedActivitiesManager> feedActivitiesManagerProvider,
      Provider<ActivitiesStorage> activitiesStorageProvider,
      Provider<UserStorage> userStorageProvider) {
    this.feedActivitiesManagerProvider = feedActivitiesManagerProvider;
    this.activitiesStorageProvider = activitiesStorageProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public final ActivitiesViewModel get() {
    // Builds a new view model on each call, fetching dependencies in constructor order: activities
    // manager, then activities storage, then user storage. A throwing provider stops construction.
    return newInstance(feedActivitiesManagerProvider.get(), activitiesStorageProvider.get(), userStorageProvider.get());
  }

  public static ActivitiesViewModel_Factory create(Provider<FeedActivitiesManager> feedActivitiesManagerProvider,
      Provider<ActivitiesStorage> activitiesStorageProvider,
      Provider<UserStorage> userStorageProvider) {
    return new ActivitiesViewModel_Factory(feedActivitiesManagerProvider, activitiesStorageProvider, userStorageProvider);
  }

  /**
   * Passes the three objects unchanged to the ActivitiesViewModel constructor.
   */
  public static ActivitiesViewModel newInstance(FeedActivitiesManager feedActivitiesManager, ActivitiesStorage activitiesStorage, UserStorage userStorage) {
    return new ActivitiesViewModel(feedActivitiesManager, activitiesStorage, userStorage);
  }
}
