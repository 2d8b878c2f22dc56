/*
 * Builds CoachingCallsPlayerViewModel instances from four providers. get() resolves each provider
 * on every call and forwards the results to newInstance, which calls the view model's constructor.
 * create() builds the factory itself.
 */
package uk.co.elvorix.ui.coaching_calls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import android.content.Context;
import dagger.internal.Provider;
import uk.co.elvorix.managers.content.CurriculumManager;
import uk.co.elvorix.storage.user.UserStorage;
import uk.co.elvorix.utils.playback.PlaybackServiceHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoachingCallsPlayerViewModel_Factory implements Factory<CoachingCallsPlayerViewModel> {
  /**
   * Each provider is held unresolved until get() is called.
   */
  private final Provider<UserStorage> userStorageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CurriculumManager> curriculumManagerProvider;

  private final Provider<PlaybackServiceHandler> simpleMediaServiceHandlerProvider;

  public CoachingCallsPlayerViewModel_Factory(Provider<UserStorage> userStorageProvider,
      Provider<Context> contextProvider,
      Provider<CurriculumManager> curriculumManagerProvider,
      Provider<PlaybackServiceHandler> simpleMediaServiceHandlerProvider) {
    this.userStorageProvider = userStorageProvider;
    this.contextProvider = contextProvider;
    this.curriculumManagerProvider = curriculumManagerProvider;
    this.simpleMediaServiceHandlerProvider = simpleMediaServiceHandlerProvider;
  }

  @Override
  public CoachingCallsPlayerViewModel get() {
    // Resolution order is user storage, context, curriculum manager, then the playback handler,
    // matching the constructor; each call yields a new view model.
    return newInstance(userStorageProvider.get(), contextProvider.get(), curriculumManagerProvider.get(), simpleMediaServiceHandlerProvider.get());
  }

  public static CoachingCallsPlayerViewModel_Factory create(Provider<UserStorage> userStorageProvider,
      Provider<Context> contextProvider,
      Provider<CurriculumManager> curriculumManagerProvider,
      Provider<PlaybackServiceHandler> simpleMediaServiceHandlerProvider) {
    return new CoachingCallsPlayerViewModel_Factory(userStorageProvider, contextProvider, curriculumManagerProvider, simpleMediaServiceHandlerProvider);
  }

  /**
   * Lets code that already holds the four dependencies build a view model without providers; user
   * storage comes before context here, unlike the check-in factory.
   */
  public static CoachingCallsPlayerViewModel newInstance(UserStorage userStorage, Context context, CurriculumManager curriculumManager, PlaybackServiceHandler simpleMediaServiceHandler) {
    return new CoachingCallsPlayerViewModel(userStorage, context, curriculumManager, simpleMediaServiceHandler);
  }
}
