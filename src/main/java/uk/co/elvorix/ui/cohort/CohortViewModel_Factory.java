/*
 * Builds CohortViewModel instances for Dagger. The factory keeps one provider per constructor
 * dependency. On each get it asks every provider for a value and passes all six, in constructor
 * order, to newInstance. create wraps a given set of providers, and newInstance builds the view
 * model directly when the caller already holds the dependencies.
 */
package uk.co.elvorix.ui.cohort;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;
import uk.co.elvorix.managers.content.feeds.CohortAndGroupsManager;
import uk.co.elvorix.managers.content.feeds.FeedActivitiesManager;
import uk.co.elvorix.managers.content.feeds.FeedMediaPreviewManager;
import uk.co.elvorix.managers.content.feeds.FeedsManager;
import uk.co.elvorix.storage.user.UserStorage;
import uk.co.elvorix.ui.cohort.list.PlayersPool;

/**
 * Factory for CohortViewModel; get builds one from its providers.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CohortViewModel_Factory implements Factory<CohortViewModel> {
  /**
   * The six provider fields match the CohortViewModel constructor arguments one for one, from the
   * feeds manager first to the players pool last.
   */
  private final Provider<FeedsManager> feedsManagerProvider;

  private final Provider<CohortAndGroupsManager> cohortAndGroupsManagerProvider;

  private final Provider<FeedMediaPreviewManager> feedMediaPreviewManagerProvider;

  private final Provider<FeedActivitiesManager> feedActivitiesManagerProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<PlayersPool> playersPoolProvider;

  /**
   * Only stores the providers; no dependency is obtained until get runs.
   */
  public CohortViewModel_Factory(Provider<FeedsManager> feedsManagerProvider,
      Provider<CohortAndGroupsManager> cohortAndGroupsManagerProvider,
      Provider<FeedMediaPreviewManager> feedMediaPreviewManagerProvider,
      Provider<FeedActivitiesManager> feedActivitiesManagerProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<PlayersPool> playersPoolProvider) {
    this.feedsManagerProvider = feedsManagerProvider;
    this.cohortAndGroupsManagerProvider = cohortAndGroupsManagerProvider;
    this.feedMediaPreviewManagerProvider = feedMediaPreviewManagerProvider;
    this.feedActivitiesManagerProvider = feedActivitiesManagerProvider;
    this.userStorageProvider = userStorageProvider;
    this.playersPoolProvider = playersPoolProvider;
  }

  @Override
  public final CohortViewModel get() {
    // Each call builds a new CohortViewModel. Providers are queried left to right, from
    // FeedsManager to PlayersPool. If any provider throws, no view model is made.
    return newInstance(feedsManagerProvider.get(), cohortAndGroupsManagerProvider.get(), feedMediaPreviewManagerProvider.get(), feedActivitiesManagerProvider.get(), userStorageProvider.get(), playersPoolProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same six providers in the same order.
   */
  public static CohortViewModel_Factory create(Provider<FeedsManager> feedsManagerProvider,
      Provider<CohortAndGroupsManager> cohortAndGroupsManagerProvider,
      Provider<FeedMediaPreviewManager> feedMediaPreviewManagerProvider,
      Provider<FeedActivitiesManager> feedActivitiesManagerProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<PlayersPool> playersPoolProvider) {
    return new CohortViewModel_Factory(feedsManagerProvider, cohortAndGroupsManagerProvider, feedMediaPreviewManagerProvider, feedActivitiesManagerProvider, userStorageProvider, playersPoolProvider);
  }

  /**
   * Passes the given objects unchanged to the CohortViewModel constructor, so callers that already
   * hold the dependencies can skip the providers.
   */
  public static CohortViewModel newInstance(FeedsManager feedsManager, CohortAndGroupsManager cohortAndGroupsManager, FeedMediaPreviewManager feedMediaPreviewManager, FeedActivitiesManager feedActivitiesManager, UserStorage userStorage, PlayersPool playersPool) {
    return new CohortViewModel(feedsManager, cohortAndGroupsManager, feedMediaPreviewManager, feedActivitiesManager, userStorage, playersPool);
  }
}
