/*
 * Builds and wires the app's object graph. A root component holds the module instances and a
 * cached provider for every application-wide binding, and child components for retained activity
 * state, activities, fragments, views, ViewModels and services hang off it. Each child keeps
 * references to all of its ancestors and reads shared objects through the root's provider fields,
 * building only per-request objects itself. Control starts at builder().build(), which runs
 * SingletonCImpl.initialize(). From then on objects are created lazily, on the first get() of a
 * provider, by a SwitchingProvider whose integer id picks the construction code. Child builders
 * must receive their required instance before build(), or build() throws.
 */
package uk.co.elvorix;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSession;
import androidx.work.ListenableWorker;
import com.google.gson.Gson;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.noties.markwon.Markwon;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import uk.co.elvorix.bus.UserLogoutBus;
import uk.co.elvorix.bus.WindowInsetsBus;
import uk.co.elvorix.database.AppDatabase;
import uk.co.elvorix.database.DatabaseModule;
import uk.co.elvorix.database.DatabaseModule_ProvidesDatabaseFactory;
import uk.co.elvorix.managers.auth.AuthManager;
import uk.co.elvorix.managers.auth.AuthManager_Factory;
import uk.co.elvorix.managers.content.CheckInManager;
import uk.co.elvorix.managers.content.CheckInManager_Factory;
import uk.co.elvorix.managers.content.CurriculumManager;
import uk.co.elvorix.managers.content.CurriculumManager_Factory;
import uk.co.elvorix.managers.content.ProgrammeManager;
import uk.co.elvorix.managers.content.ProgrammeManager_Factory;
import uk.co.elvorix.managers.content.SendKeyLiftManager;
import uk.co.elvorix.managers.content.SendKeyLiftManager_Factory;
import uk.co.elvorix.managers.content.SendPhotoManager;
import uk.co.elvorix.managers.content.SendPhotoManager_Factory;
import uk.co.elvorix.managers.content.TrainingLogManager;
import uk.co.elvorix.managers.content.TrainingLogManager_Factory;
import uk.co.elvorix.managers.content.TrainingManager;
import uk.co.elvorix.managers.content.TrainingManager_Factory;
import uk.co.elvorix.managers.content.WeeklyProgressManager;
import uk.co.elvorix.managers.content.WeeklyProgressManager_Factory;
import uk.co.elvorix.managers.content.feeds.CohortAndGroupsManager;
import uk.co.elvorix.managers.content.feeds.CreatePostManager;
import uk.co.elvorix.managers.content.feeds.FeedActivitiesManager;
import uk.co.elvorix.managers.content.feeds.FeedMediaPreviewManager;
import uk.co.elvorix.managers.content.feeds.FeedsManager;
import uk.co.elvorix.managers.content.media.UploadMediaManager;
import uk.co.elvorix.managers.fcm.FcmPushManager;
import uk.co.elvorix.managers.reminders.DailyRemindersManager;
import uk.co.elvorix.managers.video.VideoManager;
import uk.co.elvorix.network.NetworkClient;
import uk.co.elvorix.network.NetworkModule;
import uk.co.elvorix.network.Server;
import uk.co.elvorix.notifications.NotificationWorker;
import uk.co.elvorix.notifications.NotificationWorker_AssistedFactory;
import uk.co.elvorix.notifications.NotificationWorker_AssistedFactory_Impl;
import uk.co.elvorix.notifications.NotificationWorker_Factory;
import uk.co.elvorix.notifications.fcm.FcmService;
import uk.co.elvorix.notifications.fcm.FcmService_MembersInjector;
import uk.co.elvorix.service.auth.AuthNetworkService;
import uk.co.elvorix.service.content.ContentNetworkService;
import uk.co.elvorix.service.groups.GroupsNetworkService;
import uk.co.elvorix.service.push.PushNetworkService;
import uk.co.elvorix.service.video.VideoNetworkService;
import uk.co.elvorix.storage.StorageModule;
import uk.co.elvorix.storage.app.AppDataStoreStorage_Factory;
import uk.co.elvorix.storage.app.AppDataStore_Factory;
import uk.co.elvorix.storage.app.AppStorage;
import uk.co.elvorix.storage.groups.GroupsStorage;
import uk.co.elvorix.storage.groups.activities.ActivitiesStorage;
import uk.co.elvorix.storage.groups.comments.CommentsStorage;
import uk.co.elvorix.storage.groups.feed_previews.FeedPreviewsStorage;
import uk.co.elvorix.storage.groups.members.MembersStorage;
import uk.co.elvorix.storage.groups.members.join.MembersGroupJoinStorage;
import uk.co.elvorix.storage.groups.posts.PostMetadataStorage;
import uk.co.elvorix.storage.groups.posts.PostsStorage;
import uk.co.elvorix.storage.training.exercise_item.ExerciseItemStorage;
import uk.co.elvorix.storage.training.exercise_step.ExerciseStepStorage;
import uk.co.elvorix.storage.training.log.TrainingLogStorage;
import uk.co.elvorix.storage.training.plan.TrainingPlanStorage;
import uk.co.elvorix.storage.training.recorded_set.TrainingLogSetRecordStorage;
import uk.co.elvorix.storage.training.set.TrainingLogSetStorage;
import uk.co.elvorix.storage.training.slot.TrainingSlotStorage;
import uk.co.elvorix.storage.training.workout.TrainingWorkoutStorage;
import uk.co.elvorix.storage.user.UserDataStoreStorage_Factory;
import uk.co.elvorix.storage.user.UserDataStore_Factory;
import uk.co.elvorix.storage.user.UserStorage;
import uk.co.elvorix.storage.video.VideoItemStorage;
import uk.co.elvorix.storage.weekly_progress.days.WeeklyProgressDayStorage;
import uk.co.elvorix.storage.weekly_progress.weeks.WeeklyProgressWeekStorage;
import uk.co.elvorix.ui.checkin.CheckInFragment;
import uk.co.elvorix.ui.checkin.CheckInFragment_MembersInjector;
import uk.co.elvorix.ui.checkin.CheckInViewModel;
import uk.co.elvorix.ui.coaching_calls.CoachingCallsPlayerFragment;
import uk.co.elvorix.ui.coaching_calls.CoachingCallsPlayerFragment_MembersInjector;
import uk.co.elvorix.ui.coaching_calls.CoachingCallsPlayerViewModel;
import uk.co.elvorix.ui.cohort.CohortFragment;
import uk.co.elvorix.ui.cohort.CohortFragment_MembersInjector;
import uk.co.elvorix.ui.cohort.CohortViewModel;
import uk.co.elvorix.ui.cohort.activities.ActivitiesSheetFragment;
import uk.co.elvorix.ui.cohort.activities.ActivitiesSheetFragment_MembersInjector;
import uk.co.elvorix.ui.cohort.activities.ActivitiesViewModel;
import uk.co.elvorix.ui.cohort.list.PlayersPool;
import uk.co.elvorix.ui.cohort.members.GroupMembersSheetFragment;
import uk.co.elvorix.ui.cohort.members.GroupMembersSheetFragment_MembersInjector;
import uk.co.elvorix.ui.cohort.members.GroupMembersViewModel;
import uk.co.elvorix.ui.cohort.members.GroupMembersViewModel_Factory;
import uk.co.elvorix.ui.cohort.members.GroupMembersViewModel_GroupMembersViewModelFactory_Impl;
import uk.co.elvorix.ui.cohort.post_composer.PostComposerFragment;
import uk.co.elvorix.ui.cohort.post_composer.PostComposerFragment_MembersInjector;
import uk.co.elvorix.ui.cohort.post_composer.PostComposerViewModel;
import uk.co.elvorix.ui.cohort.post_composer.PostComposerViewModel_Factory;
import uk.co.elvorix.ui.cohort.post_composer.PostComposerViewModel_PostComposerViewModelFactory_Impl;
import uk.co.elvorix.ui.cohort.post_detail.PostDetailFragment;
import uk.co.elvorix.ui.cohort.post_detail.PostDetailFragment_MembersInjector;
import uk.co.elvorix.ui.cohort.post_detail.PostDetailViewModel;
import uk.co.elvorix.ui.cohort.post_detail.PostDetailViewModel_Factory;
import uk.co.elvorix.ui.cohort.post_detail.PostDetailViewModel_PostDetailViewModelFactory_Impl;
import uk.co.elvorix.ui.cohort.utils.MentionTagHandler;
import uk.co.elvorix.ui.dashboard.DashboardFragment;
import uk.co.elvorix.ui.dashboard.DashboardFragment_MembersInjector;
import uk.co.elvorix.ui.dashboard.DashboardViewModel;
import uk.co.elvorix.ui.login.LoginFragment;
import uk.co.elvorix.ui.login.LoginFragment_MembersInjector;
import uk.co.elvorix.ui.login.LoginViewModel;
import uk.co.elvorix.ui.main.MainActivity;
import uk.co.elvorix.ui.main.MainActivity_MembersInjector;
import uk.co.elvorix.ui.main.MainViewModel;
import uk.co.elvorix.ui.photo_picker.PhotoPickerSheetFragment;
import uk.co.elvorix.ui.photo_picker.PhotoPickerSheetFragment_MembersInjector;
import uk.co.elvorix.ui.photo_picker.PhotoPickerViewModel;
import uk.co.elvorix.ui.programme.ProgrammeFragment;
import uk.co.elvorix.ui.programme.ProgrammeFragment_MembersInjector;
import uk.co.elvorix.ui.programme.ProgrammeViewModel;
import uk.co.elvorix.ui.service_unavailable.ServiceUnavailableFragment;
import uk.co.elvorix.ui.service_unavailable.ServiceUnavailableFragment_MembersInjector;
import uk.co.elvorix.ui.settings.SettingsSheetFragment;
import uk.co.elvorix.ui.settings.SettingsSheetFragment_MembersInjector;
import uk.co.elvorix.ui.settings.SettingsViewModel;
import uk.co.elvorix.ui.splash.SplashScreenFragment;
import uk.co.elvorix.ui.splash.SplashScreenFragment_MembersInjector;
import uk.co.elvorix.ui.training.TrainingFragment;
import uk.co.elvorix.ui.training.TrainingFragment_MembersInjector;
import uk.co.elvorix.ui.training.TrainingViewModel;
import uk.co.elvorix.ui.weekly_progress.WeeklyProgressFragment;
import uk.co.elvorix.ui.weekly_progress.WeeklyProgressFragment_MembersInjector;
import uk.co.elvorix.ui.weekly_progress.WeeklyProgressViewModel;
import uk.co.elvorix.ui.workout.WorkoutFragment;
import uk.co.elvorix.ui.workout.WorkoutFragment_MembersInjector;
import uk.co.elvorix.ui.workout.WorkoutViewModel;
import uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailFragment;
import uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailFragment_MembersInjector;
import uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailViewModel;
import uk.co.elvorix.utils.playback.MediaNotificationManager;
import uk.co.elvorix.utils.playback.PlaybackModule;
import uk.co.elvorix.utils.playback.PlaybackService;
import uk.co.elvorix.utils.playback.PlaybackService_MembersInjector;
import uk.co.elvorix.utils.playback.PlaybackServiceHandler;
import uk.co.elvorix.utils.datastore.SecurityUtils_Factory;

/**
 * The app's Dagger graph for Hilt, written in the shape Dagger 2.54 generates: one SingletonCImpl
 * built by Hilt_App, and below it the activity-retained, activity, fragment, view, view-model and
 * service components. Singleton bindings are held in DoubleCheck providers; the rest are built on
 * each request.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  // Returns a fresh builder on each call and nothing is shared between builders, so two builds
  // yield two independent graphs, each with its own cached singletons.
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Hilt_App reads and sets the module fields directly; a module left null is created there.
   */
  public static final class Builder {
    public AppModule appModule;

    public ApplicationContextModule applicationContextModule;

    public DatabaseModule databaseModule;

    public NetworkModule networkModule;

    public PlaybackModule playbackModule;

    public StorageModule storageModule;

    public Builder() {
    }

    /**
     * Each setter replaces a default module with the caller's one and returns the builder for
     * chaining. Preconditions.checkNotNull throws NullPointerException on null, so a module can be
     * left unset but never set to null.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder playbackModule(PlaybackModule playbackModule) {
      this.playbackModule = Preconditions.checkNotNull(playbackModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * Only ApplicationContextModule has no default here; the other five modules are created with
     * their no-argument constructors when unset. For example, a builder given only
     * applicationContextModule(...) gets new AppModule, DatabaseModule, NetworkModule,
     * PlaybackModule and StorageModule instances, and all six are passed on to SingletonCImpl.
     */
    public App_HiltComponents.SingletonC build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException when the application context module was never supplied.
      // context() and every binding that needs a Context read this module, so failing here stops
      // the build of a graph that would break on its first request.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (playbackModule == null) {
        this.playbackModule = new PlaybackModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      // Construction only stores the modules and creates provider wrappers. No database, network
      // client or manager exists until something calls get() on its provider.
      return new SingletonCImpl(appModule, applicationContextModule, databaseModule, networkModule, playbackModule, storageModule);
    }
  }

  // Collects the SavedStateHandleHolder for one activity-retained component. The root instance
  // comes in through retainedComponentBuilder() and is forwarded unchanged.
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder(...) was not called first. Each
      // build() call makes a separate retained component.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Builds one activity component under a given retained component, so every fragment, view and
  // ViewModel builder it later hands out is tied to that same retained component.
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity(...) was skipped; the setter above already
      // rejects null with NullPointerException.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Carries all three ancestors so that the fragment component can read root singletons and also
  // delegate ViewModel factory lookups to its activity component.
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // For views inside a fragment. Unlike ViewCBuilder it also holds the FragmentCImpl, so the
  // resulting component sits below a fragment rather than directly below an activity.
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // For views attached directly to an activity; there is no fragment ancestor to pass on.
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // The setters overwrite earlier values, so one builder can serve several build() calls, and each
  // call produces a separate ViewModelCImpl with its own set of providers.
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Both checks run before construction, and a missing SavedStateHandle or ViewModelLifecycle
      // throws IllegalStateException that names the missing type.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Service components hang directly off the root with no activity ancestors, so a service can
  // only be given singleton bindings.
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds its ancestors only and has no inject methods or providers of its own.
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Each inject method sets the fragment's injected members: the window-insets bus, and where the
   * fragment asks for them Markwon and its ViewModel's assisted factory.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference that viewWithFragmentComponentBuilder() passes on as the parent fragment
     * component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void inject(CheckInFragment checkInFragment) {
      // The bus comes from the root's cached provider, so every fragment and MainActivity receive
      // the same WindowInsetsBus object.
      CheckInFragment_MembersInjector.injectWindowInsetsBus(checkInFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public void inject(CoachingCallsPlayerFragment coachingCallsPlayerFragment) {
      CoachingCallsPlayerFragment_MembersInjector.injectWindowInsetsBus(coachingCallsPlayerFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public void inject(CohortFragment cohortFragment) {
      CohortFragment_MembersInjector.injectWindowInsetsBus(cohortFragment, singletonCImpl.windowInsetsBusProvider.get());
      // Markwon is cached as well. Its first get() also builds the cached MentionTagHandler (id
      // 31) that is passed to providesMarkwon, so every fragment that asks for Markwon shares one
      // renderer.
      CohortFragment_MembersInjector.injectMarkwon(cohortFragment, singletonCImpl.providesMarkwonProvider.get());
    }

    @Override
    public void injectActivitiesSheetFragment(ActivitiesSheetFragment activitiesSheetFragment) {
      ActivitiesSheetFragment_MembersInjector.injectWindowInsetsBus(activitiesSheetFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public void inject(GroupMembersSheetFragment groupMembersSheetFragment) {
      GroupMembersSheetFragment_MembersInjector.injectWindowInsetsBus(groupMembersSheetFragment, singletonCImpl.windowInsetsBusProvider.get());
      // The fragment receives an assisted factory rather than a ViewModel. At creation time the
      // factory pulls MembersStorage, GroupsStorage and the cached UserStorage and combines them
      // with the arguments the fragment passes in.
      GroupMembersSheetFragment_MembersInjector.injectViewModelFactory(groupMembersSheetFragment, singletonCImpl.groupMembersViewModelFactoryProvider.get());
    }

    @Override
    public void inject(PostComposerFragment postComposerFragment) {
      PostComposerFragment_MembersInjector.injectWindowInsetsBus(postComposerFragment, singletonCImpl.windowInsetsBusProvider.get());
      PostComposerFragment_MembersInjector.injectViewModelFactory(postComposerFragment, singletonCImpl.postComposerViewModelFactoryProvider.get());
    }

    @Override
    public void inject(PostDetailFragment postDetailFragment) {
      // The three members come from separate providers and none of them depends on another being
      // set first, so the order of these calls carries no meaning.
      PostDetailFragment_MembersInjector.injectMarkwon(postDetailFragment, singletonCImpl.providesMarkwonProvider.get());
      PostDetailFragment_MembersInjector.injectWindowInsetsBus(postDetailFragment, singletonCImpl.windowInsetsBusProvider.get());
      PostDetailFragment_MembersInjector.injectViewModelFactory(postDetailFragment, singletonCImpl.postDetailViewModelFactoryProvider.get());
    }

    @Override
    public void inject(DashboardFragment dashboardFragment) {
      DashboardFragment_MembersInjector.injectWindowInsetsBus(dashboardFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      LoginFragment_MembersInjector.injectWindowInsetsBus(loginFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public void inject(PhotoPickerSheetFragment photoPickerSheetFragment) {
      PhotoPickerSheetFragment_MembersInjector.injectWindowInsetsBus(photoPickerSheetFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public void inject(ProgrammeFragment programmeFragment) {
      ProgrammeFragment_MembersInjector.injectWindowInsetsBus(programmeFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public void inject(ServiceUnavailableFragment serviceUnavailableFragment) {
      ServiceUnavailableFragment_MembersInjector.injectWindowInsetsBus(serviceUnavailableFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public void inject(SettingsSheetFragment settingsSheetFragment) {
      SettingsSheetFragment_MembersInjector.injectWindowInsetsBus(settingsSheetFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public void inject(SplashScreenFragment splashScreenFragment) {
      SplashScreenFragment_MembersInjector.injectWindowInsetsBus(splashScreenFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public void inject(TrainingFragment trainingFragment) {
      TrainingFragment_MembersInjector.injectWindowInsetsBus(trainingFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public void inject(WeeklyProgressFragment weeklyProgressFragment) {
      WeeklyProgressFragment_MembersInjector.injectWindowInsetsBus(weeklyProgressFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public void inject(WorkoutFragment workoutFragment) {
      WorkoutFragment_MembersInjector.injectWindowInsetsBus(workoutFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public void inject(ExerciseDetailFragment exerciseDetailFragment) {
      ExerciseDetailFragment_MembersInjector.injectWindowInsetsBus(exerciseDetailFragment, singletonCImpl.windowInsetsBusProvider.get());
    }

    /**
     * Delegates to the activity component, so a fragment's ViewModels are resolved against the
     * same key set and the same retained component as those of its host activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call returns a new builder that carries this fragment component as its parent.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Like ViewWithFragmentCImpl, this only stores its ancestors and declares no inject methods.
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  // Creates the fragment, view and ViewModel builders for one activity, always passing on the
  // retained component that the activity was built under.
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void inject(MainActivity mainActivity) {
      // MainActivity receives only the shared window-insets bus by member injection; its
      // ViewModels are obtained through the factory returned below.
      MainActivity_MembersInjector.injectWindowInsetsBus(mainActivity, singletonCImpl.windowInsetsBusProvider.get());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new InternalFactoryFactory and a new ViewModelCBuilder on each call. The key map
      // tells the factory which ViewModel classes to route into the ViewModel component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * The @HiltViewModel classes, keyed by class name: HiltViewModelFactory creates these through
     * the ViewModel component and leaves any other ViewModel to the default factory.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The capacity of 14 matches the fourteen entries. Adding a Hilt ViewModel needs one more
      // put here, a key string and a field in LazyClassKeyProvider, and a matching provider in
      // ViewModelCImpl; otherwise the class is not routed to this component.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(14)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_cohort_activities_ActivitiesViewModel, true)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_checkin_CheckInViewModel, true)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_coaching_calls_CoachingCallsPlayerViewModel, true)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_cohort_CohortViewModel, true)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_dashboard_DashboardViewModel, true)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_workout_exercise_detail_ExerciseDetailViewModel, true)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_login_LoginViewModel, true)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_main_MainViewModel, true)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_photo_picker_PhotoPickerViewModel, true)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_programme_ProgrammeViewModel, true)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_settings_SettingsViewModel, true)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_training_TrainingViewModel, true)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_weekly_progress_WeeklyProgressViewModel, true)
          .put(LazyClassKeyProvider.uk_co_elvorix_ui_workout_WorkoutViewModel, true)
          .build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Fresh builder on each call, bound to this activity's retained component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @IdentifierNameString
    private static final class LazyClassKeyProvider {
      static String uk_co_elvorix_ui_cohort_activities_ActivitiesViewModel = "uk.co.elvorix.ui.cohort.activities.ActivitiesViewModel";

      static String uk_co_elvorix_ui_checkin_CheckInViewModel = "uk.co.elvorix.ui.checkin.CheckInViewModel";

      static String uk_co_elvorix_ui_coaching_calls_CoachingCallsPlayerViewModel = "uk.co.elvorix.ui.coaching_calls.CoachingCallsPlayerViewModel";

      static String uk_co_elvorix_ui_cohort_CohortViewModel = "uk.co.elvorix.ui.cohort.CohortViewModel";

      static String uk_co_elvorix_ui_dashboard_DashboardViewModel = "uk.co.elvorix.ui.dashboard.DashboardViewModel";

      static String uk_co_elvorix_ui_workout_exercise_detail_ExerciseDetailViewModel = "uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailViewModel";

      static String uk_co_elvorix_ui_login_LoginViewModel = "uk.co.elvorix.ui.login.LoginViewModel";

      static String uk_co_elvorix_ui_main_MainViewModel = "uk.co.elvorix.ui.main.MainViewModel";

      static String uk_co_elvorix_ui_photo_picker_PhotoPickerViewModel = "uk.co.elvorix.ui.photo_picker.PhotoPickerViewModel";

      static String uk_co_elvorix_ui_programme_ProgrammeViewModel = "uk.co.elvorix.ui.programme.ProgrammeViewModel";

      static String uk_co_elvorix_ui_settings_SettingsViewModel = "uk.co.elvorix.ui.settings.SettingsViewModel";

      static String uk_co_elvorix_ui_training_TrainingViewModel = "uk.co.elvorix.ui.training.TrainingViewModel";

      static String uk_co_elvorix_ui_weekly_progress_WeeklyProgressViewModel = "uk.co.elvorix.ui.weekly_progress.WeeklyProgressViewModel";

      static String uk_co_elvorix_ui_workout_WorkoutViewModel = "uk.co.elvorix.ui.workout.WorkoutViewModel";

      @KeepFieldType
      ActivitiesViewModel uk_co_elvorix_ui_cohort_activities_ActivitiesViewModel2;

      @KeepFieldType
      CheckInViewModel uk_co_elvorix_ui_checkin_CheckInViewModel2;

      @KeepFieldType
      CoachingCallsPlayerViewModel uk_co_elvorix_ui_coaching_calls_CoachingCallsPlayerViewModel2;

      @KeepFieldType
      CohortViewModel uk_co_elvorix_ui_cohort_CohortViewModel2;

      @KeepFieldType
      DashboardViewModel uk_co_elvorix_ui_dashboard_DashboardViewModel2;

      @KeepFieldType
      ExerciseDetailViewModel uk_co_elvorix_ui_workout_exercise_detail_ExerciseDetailViewModel2;

      @KeepFieldType
      LoginViewModel uk_co_elvorix_ui_login_LoginViewModel2;

      @KeepFieldType
      MainViewModel uk_co_elvorix_ui_main_MainViewModel2;

      @KeepFieldType
      PhotoPickerViewModel uk_co_elvorix_ui_photo_picker_PhotoPickerViewModel2;

      @KeepFieldType
      ProgrammeViewModel uk_co_elvorix_ui_programme_ProgrammeViewModel2;

      @KeepFieldType
      SettingsViewModel uk_co_elvorix_ui_settings_SettingsViewModel2;

      @KeepFieldType
      TrainingViewModel uk_co_elvorix_ui_training_TrainingViewModel2;

      @KeepFieldType
      WeeklyProgressViewModel uk_co_elvorix_ui_weekly_progress_WeeklyProgressViewModel2;

      @KeepFieldType
      WorkoutViewModel uk_co_elvorix_ui_workout_WorkoutViewModel2;
    }
  }

  /**
   * One per Hilt ViewModel: HiltViewModelFactory looks the requested class up in the map and
   * builds it from the singleton bindings.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Plain providers with no caching: each get() constructs a new ViewModel, and the Android
     * ViewModel store is what keeps one instance per owner.
     */
    private Provider<ActivitiesViewModel> activitiesViewModelProvider;

    private Provider<CheckInViewModel> checkInViewModelProvider;

    private Provider<CoachingCallsPlayerViewModel> coachingCallsPlayerViewModelProvider;

    private Provider<CohortViewModel> cohortViewModelProvider;

    private Provider<DashboardViewModel> dashboardViewModelProvider;

    private Provider<ExerciseDetailViewModel> exerciseDetailViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<PhotoPickerViewModel> photoPickerViewModelProvider;

    private Provider<ProgrammeViewModel> programmeViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<TrainingViewModel> trainingViewModelProvider;

    private Provider<WeeklyProgressViewModel> weeklyProgressViewModelProvider;

    private Provider<WorkoutViewModel> workoutViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // initialize assigns all fourteen provider fields inside the constructor, before
      // getHiltViewModelMap() can read them.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Id n here must match case n in SwitchingProvider.get(). For example, id 0 yields
      // ActivitiesViewModel and id 13 yields WorkoutViewModel. Giving two fields the same id would
      // make both build the same class.
      this.activitiesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.checkInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.coachingCallsPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.cohortViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.dashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.exerciseDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.photoPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.programmeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.trainingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.weeklyProgressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.workoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The keys are the same strings that ActivityCImpl.LazyClassKeyProvider supplies to
      // getViewModelKeys(), so every class listed there finds a provider here. The raw (Provider)
      // cast is needed because generic types are invariant: a Provider<ActivitiesViewModel> is not
      // a Provider<ViewModel>.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(14)
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_cohort_activities_ActivitiesViewModel, ((Provider) activitiesViewModelProvider))
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_checkin_CheckInViewModel, ((Provider) checkInViewModelProvider))
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_coaching_calls_CoachingCallsPlayerViewModel, ((Provider) coachingCallsPlayerViewModelProvider))
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_cohort_CohortViewModel, ((Provider) cohortViewModelProvider))
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_dashboard_DashboardViewModel, ((Provider) dashboardViewModelProvider))
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_workout_exercise_detail_ExerciseDetailViewModel, ((Provider) exerciseDetailViewModelProvider))
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_login_LoginViewModel, ((Provider) loginViewModelProvider))
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_main_MainViewModel, ((Provider) mainViewModelProvider))
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_photo_picker_PhotoPickerViewModel, ((Provider) photoPickerViewModelProvider))
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_programme_ProgrammeViewModel, ((Provider) programmeViewModelProvider))
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_settings_SettingsViewModel, ((Provider) settingsViewModelProvider))
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_training_TrainingViewModel, ((Provider) trainingViewModelProvider))
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_weekly_progress_WeeklyProgressViewModel, ((Provider) weeklyProgressViewModelProvider))
          .put(ActivityCImpl.LazyClassKeyProvider.uk_co_elvorix_ui_workout_WorkoutViewModel, ((Provider) workoutViewModelProvider))
          .build());
    }

    /**
     * Empty: the assisted ViewModels (group members, post composer, post detail) are built by
     * their own assisted factories, injected into their fragments.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * One class serves all fourteen ViewModels. It stores the component references and an id, and
     * it resolves dependencies only when get() runs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case reads managers and other singletons through singletonCImpl's cached
        // providers, and reads storage through its uncached methods. A new ViewModel therefore
        // shares managers with the rest of the app, while its storage is fetched again on each
        // construction.
        switch (id) {
          case 0: // uk.co.elvorix.ui.cohort.activities.ActivitiesViewModel
          // FeedActivitiesManager is read from the same cached provider as in cases 3 and 4, so
          // ActivitiesViewModel, CohortViewModel and DashboardViewModel share one manager.
          return (T) new ActivitiesViewModel(singletonCImpl.feedActivitiesManagerProvider.get(), singletonCImpl.activitiesStorage(), singletonCImpl.userStorageProvider.get());

          case 1: // uk.co.elvorix.ui.checkin.CheckInViewModel
          // Seven dependencies. The two weekly-progress storages are new requests against the
          // cached database, while the managers and Server are cached singletons.
          return (T) new CheckInViewModel(singletonCImpl.context(), singletonCImpl.checkInManagerProvider.get(), singletonCImpl.userStorageProvider.get(), singletonCImpl.weeklyProgressWeekStorage(), singletonCImpl.weeklyProgressDayStorage(), singletonCImpl.weeklyProgressManagerProvider.get(), singletonCImpl.serverProvider.get());

          case 2: // uk.co.elvorix.ui.coaching_calls.CoachingCallsPlayerViewModel
          // The playback handler is the cached one built on the shared ExoPlayer (ids 34 and 37),
          // so this ViewModel works on the same player that PlaybackService's MediaSession is
          // built from.
          return (T) new CoachingCallsPlayerViewModel(singletonCImpl.userStorageProvider.get(), singletonCImpl.context(), singletonCImpl.curriculumManagerProvider.get(), singletonCImpl.provideServiceHandlerProvider.get());

          case 3: // uk.co.elvorix.ui.cohort.CohortViewModel
          // playersPool() is unscoped, so each CohortViewModel construction triggers its own
          // appModule.providesPlayersPool call.
          return (T) new CohortViewModel(singletonCImpl.feedsManagerProvider.get(), singletonCImpl.cohortAndGroupsManagerProvider.get(), singletonCImpl.feedMediaPreviewManagerProvider.get(), singletonCImpl.feedActivitiesManagerProvider.get(), singletonCImpl.userStorageProvider.get(), singletonCImpl.playersPool());

          case 4: // uk.co.elvorix.ui.dashboard.DashboardViewModel
          return (T) new DashboardViewModel(singletonCImpl.serverProvider.get(), singletonCImpl.userStorageProvider.get(), singletonCImpl.cohortAndGroupsManagerProvider.get(), singletonCImpl.feedActivitiesManagerProvider.get());

          case 5: // uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailViewModel
          return (T) new ExerciseDetailViewModel(singletonCImpl.userStorageProvider.get(), singletonCImpl.trainingLogSetStorage(), singletonCImpl.trainingSlotStorage(), singletonCImpl.videoManagerProvider.get(), singletonCImpl.videoItemStorage(), singletonCImpl.trainingLogSetRecordStorage(), singletonCImpl.exerciseItemStorage());

          case 6: // uk.co.elvorix.ui.login.LoginViewModel
          // All three managers are singletons, so any state they hold is shared with MainViewModel
          // and SettingsViewModel, which receive the same AuthManager.
          return (T) new LoginViewModel(singletonCImpl.authManagerProvider.get(), singletonCImpl.trainingManagerProvider.get(), singletonCImpl.fcmPushManagerProvider.get());

          case 7: // uk.co.elvorix.ui.main.MainViewModel
          return (T) new MainViewModel(singletonCImpl.appStorageProvider.get(), singletonCImpl.userStorageProvider.get(), singletonCImpl.dailyRemindersManagerProvider.get(), singletonCImpl.userLogoutBusProvider.get(), singletonCImpl.authManagerProvider.get(), singletonCImpl.fcmPushManagerProvider.get());

          case 8: // uk.co.elvorix.ui.photo_picker.PhotoPickerViewModel
          return (T) new PhotoPickerViewModel(singletonCImpl.context(), singletonCImpl.userStorageProvider.get(), singletonCImpl.appStorageProvider.get(), singletonCImpl.sendPhotoManagerProvider.get());

          case 9: // uk.co.elvorix.ui.programme.ProgrammeViewModel
          return (T) new ProgrammeViewModel(singletonCImpl.programmeManagerProvider.get(), singletonCImpl.context(), singletonCImpl.userStorageProvider.get(), singletonCImpl.dailyRemindersManagerProvider.get(), singletonCImpl.appStorageProvider.get(), singletonCImpl.checkInManagerProvider.get(), singletonCImpl.sendKeyLiftManagerProvider.get(), singletonCImpl.curriculumManagerProvider.get());

          case 10: // uk.co.elvorix.ui.settings.SettingsViewModel
          return (T) new SettingsViewModel(singletonCImpl.authManagerProvider.get());

          case 11: // uk.co.elvorix.ui.training.TrainingViewModel
          // TrainingViewModel asks for the Application rather than a Context, so it is read from
          // ApplicationContextModule directly instead of going through context().
          return (T) new TrainingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.trainingManagerProvider.get(), singletonCImpl.trainingLogManagerProvider.get(), singletonCImpl.trainingPlanStorage(), singletonCImpl.trainingWorkoutStorage(), singletonCImpl.trainingSlotStorage(), singletonCImpl.trainingLogSetStorage(), singletonCImpl.userStorageProvider.get(), singletonCImpl.serverProvider.get());

          case 12: // uk.co.elvorix.ui.weekly_progress.WeeklyProgressViewModel
          return (T) new WeeklyProgressViewModel(singletonCImpl.weeklyProgressManagerProvider.get(), singletonCImpl.weeklyProgressWeekStorage(), singletonCImpl.userStorageProvider.get());

          case 13: // uk.co.elvorix.ui.workout.WorkoutViewModel
          return (T) new WorkoutViewModel(singletonCImpl.trainingSlotStorage(), singletonCImpl.trainingLogStorage(), singletonCImpl.trainingLogManagerProvider.get(), singletonCImpl.trainingManagerProvider.get());

          // Reached only for an id that has no case above; ids 0 to 13 from initialize are all
          // covered.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds one cached ActivityRetainedLifecycle and hands out activity builders; it keeps no
  // ViewModel state of its own.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes getActivityRetainedLifecycle() return the same lifecycle object on every
      // call for this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // The lifecycle object comes from Hilt's lifecycle module. The DoubleCheck wrapper in
          // initialize is what makes it one per retained component instead of one per call.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Needs only the root component, since both inject methods read cached singletons.
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void inject(FcmService fcmService) {
      // FcmService shares UserStorage and FcmPushManager with the rest of the app. FcmPushManager
      // is itself built from that same UserStorage plus the push network service (id 15).
      FcmService_MembersInjector.injectUserStorage(fcmService, singletonCImpl.userStorageProvider.get());
      FcmService_MembersInjector.injectPushManager(fcmService, singletonCImpl.fcmPushManagerProvider.get());
    }

    @Override
    public void inject(PlaybackService playbackService) {
      // The MediaSession and the notification manager are both built from the cached ExoPlayer. On
      // a first call the order is AudioAttributes, then the player, then the session. A second
      // inject receives the same two objects.
      PlaybackService_MembersInjector.injectMediaSession(playbackService, singletonCImpl.provideMediaSessionProvider.get());
      PlaybackService_MembersInjector.injectNotificationManager(playbackService, singletonCImpl.provideNotificationManagerProvider.get());
    }
  }

  /**
   * The root component. Every @Singleton binding is a DoubleCheck provider here; the DAOs and the
   * storage interfaces over them are read from the one AppDatabase on each request.
   */
  public static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * The module instances are final and are set before initialize() runs; SwitchingProvider cases
     * read them on every first get().
     */
    private final AppModule appModule;

    private final ApplicationContextModule applicationContextModule;

    private final DatabaseModule databaseModule;

    private final NetworkModule networkModule;

    private final PlaybackModule playbackModule;

    private final StorageModule storageModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The provider fields are assigned once in initialize(). Before that they are null, so nothing
     * may call get() on them while the constructor is still running.
     */
    private Provider<AppDatabase> providesDatabaseProvider;

    private Provider<Gson> providesGsonProvider;

    private Provider<Server> serverProvider;

    private Provider<UserStorage> userStorageProvider;

    private Provider<AppStorage> appStorageProvider;

    private Provider<NetworkClient> networkClientProvider;

    private Provider<AuthNetworkService> authNetworkServiceProvider;

    private Provider<ContentNetworkService> contentNetworkServiceProvider;

    private Provider<GroupsNetworkService> groupsNetworkServiceProvider;

    private Provider<PushNetworkService> pushNetworkServiceProvider;

    private Provider<VideoNetworkService> videoNetworkServiceProvider;

    private Provider<UserLogoutBus> userLogoutBusProvider;

    private Provider<WindowInsetsBus> windowInsetsBusProvider;

    private Provider<ProgrammeManager> programmeManagerProvider;

    private Provider<DailyRemindersManager> dailyRemindersManagerProvider;

    private Provider<FcmPushManager> fcmPushManagerProvider;

    private Provider<AuthManager> authManagerProvider;

    private Provider<CheckInManager> checkInManagerProvider;

    private Provider<CurriculumManager> curriculumManagerProvider;

    private Provider<SendKeyLiftManager> sendKeyLiftManagerProvider;

    private Provider<SendPhotoManager> sendPhotoManagerProvider;

    private Provider<TrainingManager> trainingManagerProvider;

    private Provider<TrainingLogManager> trainingLogManagerProvider;

    private Provider<WeeklyProgressManager> weeklyProgressManagerProvider;

    private Provider<CohortAndGroupsManager> cohortAndGroupsManagerProvider;

    private Provider<FeedActivitiesManager> feedActivitiesManagerProvider;

    private Provider<FeedsManager> feedsManagerProvider;

    private Provider<UploadMediaManager> uploadMediaManagerProvider;

    private Provider<CreatePostManager> createPostManagerProvider;

    private Provider<FeedMediaPreviewManager> feedMediaPreviewManagerProvider;

    private Provider<VideoManager> videoManagerProvider;

    private Provider<MentionTagHandler> providesMentionTagHandlerProvider;

    private Provider<Markwon> providesMarkwonProvider;

    private Provider<AudioAttributes> provideAudioAttributesProvider;

    private Provider<ExoPlayer> providePlayerProvider;

    private Provider<MediaSession> provideMediaSessionProvider;

    private Provider<MediaNotificationManager> provideNotificationManagerProvider;

    private Provider<PlaybackServiceHandler> provideServiceHandlerProvider;

    private Provider<NotificationWorker_AssistedFactory> notificationWorker_AssistedFactoryProvider;

    /**
     * The plain factories are kept in fields so that the assisted factory providers assigned right
     * after them can wrap them.
     */
    private GroupMembersViewModel_Factory groupMembersViewModel_Factory;

    private Provider<GroupMembersViewModel.GroupMembersViewModelFactory> groupMembersViewModelFactoryProvider;

    private PostComposerViewModel_Factory postComposerViewModel_Factory;

    private Provider<PostComposerViewModel.PostComposerViewModelFactory> postComposerViewModelFactoryProvider;

    private PostDetailViewModel_Factory postDetailViewModel_Factory;

    private Provider<PostDetailViewModel.PostDetailViewModelFactory> postDetailViewModelFactoryProvider;

    /**
     * Builder.build() is the only caller shown, and it always passes six non-null modules.
     */
    SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam, NetworkModule networkModuleParam,
        PlaybackModule playbackModuleParam, StorageModule storageModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.databaseModule = databaseModuleParam;
      this.networkModule = networkModuleParam;
      this.playbackModule = playbackModuleParam;
      this.storageModule = storageModuleParam;
      // initialize() only creates provider objects and never calls get(), so constructing the root
      // builds no database, player or network client.
      initialize();

    }

    /** The application context: the App itself, as Hilt_App hands it to ApplicationContextModule. */
    private Context context() {
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    private VideoItemStorage videoItemStorage() {
      // Each call asks DatabaseModule for the DAO of the cached AppDatabase and hands it to
      // StorageModule. Nothing is cached at this level, so callers get whatever those two methods
      // return on each request. A null from StorageModule throws NullPointerException from
      // checkNotNullFromProvides; the methods below follow the same pattern.
      return Preconditions.checkNotNullFromProvides(storageModule.providesVideoItemStorage(databaseModule.providesVideoItemStorage(providesDatabaseProvider.get())));
    }

    private TrainingPlanStorage trainingPlanStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesTrainingPlanStorage(databaseModule.providesTrainingPlanStorage(providesDatabaseProvider.get())));
    }

    private TrainingLogStorage trainingLogStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesTrainingLogStorage(databaseModule.providesTrainingLogStorage(providesDatabaseProvider.get())));
    }

    private TrainingWorkoutStorage trainingWorkoutStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesTrainingWorkoutStorage(databaseModule.providesTrainingWorkoutStorage(providesDatabaseProvider.get())));
    }

    private TrainingSlotStorage trainingSlotStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesTrainingSlotStorage(databaseModule.providesTrainingSlotStorage(providesDatabaseProvider.get())));
    }

    private WeeklyProgressWeekStorage weeklyProgressWeekStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesWeeklyProgressWeekStorage(databaseModule.providesWeeklyProgressWeekStorage(providesDatabaseProvider.get())));
    }

    private WeeklyProgressDayStorage weeklyProgressDayStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesWeeklyProgressDayStorage(databaseModule.providesWeeklyProgressDayStorage(providesDatabaseProvider.get())));
    }

    private TrainingLogSetStorage trainingLogSetStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesTrainingLogSetStorage(databaseModule.providesTrainingLogSetStorage(providesDatabaseProvider.get())));
    }

    private TrainingLogSetRecordStorage trainingLogSetRecordStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesTrainingLogSetRecordStorage(databaseModule.providesTrainingLogSetRecordStorage(providesDatabaseProvider.get())));
    }

    private PostsStorage postsStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesPostsStorage(databaseModule.providesPostsStorage(providesDatabaseProvider.get())));
    }

    private PostMetadataStorage postMetadataStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesPostMetadataStorage(databaseModule.providesPostMetadataStorage(providesDatabaseProvider.get())));
    }

    private ExerciseItemStorage exerciseItemStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesExerciseItemStorage(databaseModule.providesExerciseItemStorage(providesDatabaseProvider.get())));
    }

    private ExerciseStepStorage exerciseStepStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesExerciseStepStorage(databaseModule.providesExerciseStepStorage(providesDatabaseProvider.get())));
    }

    private ActivitiesStorage activitiesStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesActivitiesStorage(databaseModule.providesActivitiesStorage(providesDatabaseProvider.get())));
    }

    private CommentsStorage commentsStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesCommentsStorage(databaseModule.providesCommentsStorage(providesDatabaseProvider.get())));
    }

    private GroupsStorage groupsStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesGroupsStorage(databaseModule.providesGroupsStorage(providesDatabaseProvider.get())));
    }

    private FeedPreviewsStorage feedPreviewsStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesFeedPreviewsStorage(databaseModule.providesFeedPreviewsStorage(providesDatabaseProvider.get())));
    }

    private MembersStorage membersStorage() {
      return Preconditions.checkNotNullFromProvides(storageModule.providesMembersStorage(databaseModule.providesMembersStorage(providesDatabaseProvider.get())));
    }

    private MembersGroupJoinStorage membersGroupJoinStorage() {
      // Unlike the other storage methods, the join storage comes straight from DatabaseModule with
      // no StorageModule step.
      return Preconditions.checkNotNullFromProvides(databaseModule.providesMembersGroupJoinStorage(providesDatabaseProvider.get()));
    }

    private PlayersPool playersPool() {
      // Unscoped and needs a Context. CohortViewModel and PostDetailViewModel (through id 41) each
      // trigger a separate call.
      return Preconditions.checkNotNullFromProvides(appModule.providesPlayersPool(context()));
    }

    /** NotificationWorker's assisted factory, keyed by the worker's class name. */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      // A single entry. The key must equal NotificationWorker's fully qualified class name,
      // because HiltWorkerFactory looks workers up by the class name that WorkManager passes; any
      // other worker name finds no factory here.
      return Collections.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>singletonMap("uk.co.elvorix.notifications.NotificationWorker", ((Provider) notificationWorker_AssistedFactoryProvider));
    }

    private HiltWorkerFactory hiltWorkerFactory() {
      // Built from the map above on each call. injectApp2 is its only caller, so each inject(App)
      // produces one factory.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Each DoubleCheck wrapper builds its value on the first get() and returns that same object
      // afterwards. Concurrent first calls are locked so that only one instance is kept.
      this.providesDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 0));
      this.providesGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 1));
      this.serverProvider = DoubleCheck.provider(new SwitchingProvider<Server>(singletonCImpl, 2));
      this.userStorageProvider = DoubleCheck.provider(new SwitchingProvider<UserStorage>(singletonCImpl, 3));
      this.appStorageProvider = DoubleCheck.provider(new SwitchingProvider<AppStorage>(singletonCImpl, 4));
      this.networkClientProvider = DoubleCheck.provider(new SwitchingProvider<NetworkClient>(singletonCImpl, 5));
      this.authNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<AuthNetworkService>(singletonCImpl, 6));
      this.contentNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<ContentNetworkService>(singletonCImpl, 7));
      this.groupsNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<GroupsNetworkService>(singletonCImpl, 8));
      this.pushNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<PushNetworkService>(singletonCImpl, 9));
      this.videoNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<VideoNetworkService>(singletonCImpl, 10));
      this.userLogoutBusProvider = DoubleCheck.provider(new SwitchingProvider<UserLogoutBus>(singletonCImpl, 11));
      this.windowInsetsBusProvider = DoubleCheck.provider(new SwitchingProvider<WindowInsetsBus>(singletonCImpl, 12));
      this.programmeManagerProvider = DoubleCheck.provider(new SwitchingProvider<ProgrammeManager>(singletonCImpl, 13));
      this.dailyRemindersManagerProvider = DoubleCheck.provider(new SwitchingProvider<DailyRemindersManager>(singletonCImpl, 14));
      this.fcmPushManagerProvider = DoubleCheck.provider(new SwitchingProvider<FcmPushManager>(singletonCImpl, 15));
      this.authManagerProvider = DoubleCheck.provider(new SwitchingProvider<AuthManager>(singletonCImpl, 16));
      this.checkInManagerProvider = DoubleCheck.provider(new SwitchingProvider<CheckInManager>(singletonCImpl, 17));
      this.curriculumManagerProvider = DoubleCheck.provider(new SwitchingProvider<CurriculumManager>(singletonCImpl, 18));
      this.sendKeyLiftManagerProvider = DoubleCheck.provider(new SwitchingProvider<SendKeyLiftManager>(singletonCImpl, 19));
      this.sendPhotoManagerProvider = DoubleCheck.provider(new SwitchingProvider<SendPhotoManager>(singletonCImpl, 20));
      this.trainingManagerProvider = DoubleCheck.provider(new SwitchingProvider<TrainingManager>(singletonCImpl, 21));
      this.trainingLogManagerProvider = DoubleCheck.provider(new SwitchingProvider<TrainingLogManager>(singletonCImpl, 22));
      this.weeklyProgressManagerProvider = DoubleCheck.provider(new SwitchingProvider<WeeklyProgressManager>(singletonCImpl, 23));
      this.cohortAndGroupsManagerProvider = DoubleCheck.provider(new SwitchingProvider<CohortAndGroupsManager>(singletonCImpl, 24));
      this.feedActivitiesManagerProvider = DoubleCheck.provider(new SwitchingProvider<FeedActivitiesManager>(singletonCImpl, 25));
      this.feedsManagerProvider = DoubleCheck.provider(new SwitchingProvider<FeedsManager>(singletonCImpl, 26));
      this.uploadMediaManagerProvider = DoubleCheck.provider(new SwitchingProvider<UploadMediaManager>(singletonCImpl, 27));
      this.createPostManagerProvider = DoubleCheck.provider(new SwitchingProvider<CreatePostManager>(singletonCImpl, 28));
      this.feedMediaPreviewManagerProvider = DoubleCheck.provider(new SwitchingProvider<FeedMediaPreviewManager>(singletonCImpl, 29));
      this.videoManagerProvider = DoubleCheck.provider(new SwitchingProvider<VideoManager>(singletonCImpl, 30));
      this.providesMentionTagHandlerProvider = DoubleCheck.provider(new SwitchingProvider<MentionTagHandler>(singletonCImpl, 31));
      this.providesMarkwonProvider = DoubleCheck.provider(new SwitchingProvider<Markwon>(singletonCImpl, 32));
      this.provideAudioAttributesProvider = DoubleCheck.provider(new SwitchingProvider<AudioAttributes>(singletonCImpl, 33));
      this.providePlayerProvider = DoubleCheck.provider(new SwitchingProvider<ExoPlayer>(singletonCImpl, 34));
      this.provideMediaSessionProvider = DoubleCheck.provider(new SwitchingProvider<MediaSession>(singletonCImpl, 35));
      this.provideNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<MediaNotificationManager>(singletonCImpl, 36));
      this.provideServiceHandlerProvider = DoubleCheck.provider(new SwitchingProvider<PlaybackServiceHandler>(singletonCImpl, 37));
      // The worker factory receives dailyRemindersManagerProvider itself, so the manager is built
      // only when a worker is created, and it is the same singleton the ViewModels use.
      this.notificationWorker_AssistedFactoryProvider = NotificationWorker_AssistedFactory_Impl.createFactoryProvider(NotificationWorker_Factory.create(dailyRemindersManagerProvider));
      // Ids 38 and 39 are unscoped SwitchingProviders, while userStorageProvider is the cached
      // singleton.
      this.groupMembersViewModel_Factory = GroupMembersViewModel_Factory.create(new SwitchingProvider<MembersStorage>(singletonCImpl, 38), new SwitchingProvider<GroupsStorage>(singletonCImpl, 39), userStorageProvider);
      this.groupMembersViewModelFactoryProvider = GroupMembersViewModel_GroupMembersViewModelFactory_Impl.createFactoryProvider(groupMembersViewModel_Factory);
      // A second id-38 provider. It is a separate object from the one above, but it calls the same
      // membersStorage() method.
      this.postComposerViewModel_Factory = PostComposerViewModel_Factory.create(createPostManagerProvider, providesMentionTagHandlerProvider, feedMediaPreviewManagerProvider, userStorageProvider, new SwitchingProvider<MembersStorage>(singletonCImpl, 38));
      this.postComposerViewModelFactoryProvider = PostComposerViewModel_PostComposerViewModelFactory_Impl.createFactoryProvider(postComposerViewModel_Factory);
      // Eight providers. Ids 38, 40, 41 and 42 fetch storage or a PlayersPool on each request, and
      // the rest are cached singletons.
      this.postDetailViewModel_Factory = PostDetailViewModel_Factory.create(new SwitchingProvider<PostMetadataStorage>(singletonCImpl, 40), feedMediaPreviewManagerProvider, userStorageProvider, new SwitchingProvider<MembersStorage>(singletonCImpl, 38), feedsManagerProvider, new SwitchingProvider<PlayersPool>(singletonCImpl, 41), providesMentionTagHandlerProvider, new SwitchingProvider<CommentsStorage>(singletonCImpl, 42));
      this.postDetailViewModelFactoryProvider = PostDetailViewModel_PostDetailViewModelFactory_Impl.createFactoryProvider(postDetailViewModel_Factory);
    }

    @Override
    public void inject(App app) {
      // Delegates to injectApp2, which sets App's three members.
      injectApp2(app);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means no value is bound for Hilt's fragment getContext setting, so Hilt uses
      // its default.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder on each call; the caller must supply the SavedStateHandleHolder
      // before build().
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    private App injectApp2(App instance) {
      // The worker factory is built fresh, AppStorage is the cached singleton, and
      // PostMetadataStorage is a new request that builds the AppDatabase if it does not exist yet.
      App_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      App_MembersInjector.injectAppStorage(instance, appStorageProvider.get());
      App_MembersInjector.injectPostMetadataStorage(instance, postMetadataStorage());
      return instance;
    }

    /**
     * Root-level counterpart of the ViewModel switch. Ids 0 to 37 back the cached providers in
     * initialize(), and ids 38 to 42 are unscoped forwards used by the assisted ViewModel
     * factories.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies are fetched through singletonCImpl's provider fields, so building one
        // binding can build others recursively. For example, the first authManagerProvider.get()
        // (id 16) builds NetworkClient (id 5) with Server, UserStorage and Gson, then
        // AuthNetworkService and DailyRemindersManager with AppStorage and ProgrammeManager, then
        // the database and FcmPushManager. Each of these is cached as it is built.
        switch (id) {
          case 0: // uk.co.elvorix.database.AppDatabase
          // The database is built with the application context, and every storage method reads
          // this one cached instance.
          return (T) DatabaseModule_ProvidesDatabaseFactory.providesDatabase(singletonCImpl.databaseModule, singletonCImpl.context());

          case 1: // com.google.gson.Gson
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.appModule.providesGson());

          case 2: // uk.co.elvorix.network.Server
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.networkModule.providesServer());

          case 3: // uk.co.elvorix.storage.user.UserStorage
          // Trace of a first call: UserDataStore is made from context(), a new SecurityUtils and
          // the Gson from id 1. UserDataStoreStorage then wraps it with that same cached Gson, and
          // StorageModule turns the result into a UserStorage that DoubleCheck keeps. Later calls
          // skip all of this and return the kept object.
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.storageModule.providesUserStorage(UserDataStoreStorage_Factory.newInstance(UserDataStore_Factory.newInstance(singletonCImpl.context(), SecurityUtils_Factory.newInstance(), singletonCImpl.providesGsonProvider.get()), singletonCImpl.providesGsonProvider.get())));

          case 4: // uk.co.elvorix.storage.app.AppStorage
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.storageModule.providesAppStorage(AppDataStoreStorage_Factory.newInstance(AppDataStore_Factory.newInstance(singletonCImpl.context()), singletonCImpl.providesGsonProvider.get())));

          case 5: // uk.co.elvorix.network.NetworkClient
          // NetworkClient depends on Server, UserStorage and Gson, so building it first builds any
          // of those that are not cached yet. The five network services below all wrap this one
          // client.
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.networkModule.providesNetworkClient(singletonCImpl.context(), singletonCImpl.serverProvider.get(), singletonCImpl.userStorageProvider.get(), singletonCImpl.providesGsonProvider.get()));

          case 6: // uk.co.elvorix.service.auth.AuthNetworkService
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.networkModule.providesAuthNetworkService(singletonCImpl.networkClientProvider.get()));

          case 7: // uk.co.elvorix.service.content.ContentNetworkService
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.networkModule.providesContentNetworkService(singletonCImpl.networkClientProvider.get()));

          case 8: // uk.co.elvorix.service.groups.GroupsNetworkService
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.networkModule.providesGroupsNetworkService(singletonCImpl.networkClientProvider.get()));

          case 9: // uk.co.elvorix.service.push.PushNetworkService
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.networkModule.providesPushNetworkService(singletonCImpl.networkClientProvider.get()));

          case 10: // uk.co.elvorix.service.video.VideoNetworkService
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.networkModule.providesVideoNetworkService(singletonCImpl.networkClientProvider.get()));

          case 11: // uk.co.elvorix.bus.UserLogoutBus
          // Neither bus has dependencies. Caching them is what makes the logout bus given to the
          // content managers and MainViewModel one shared object.
          return (T) new UserLogoutBus();

          case 12: // uk.co.elvorix.bus.WindowInsetsBus
          return (T) new WindowInsetsBus();

          case 13: // uk.co.elvorix.managers.content.ProgrammeManager
          return (T) ProgrammeManager_Factory.newInstance(singletonCImpl.contentNetworkServiceProvider.get(), singletonCImpl.userStorageProvider.get(), singletonCImpl.userLogoutBusProvider.get());

          case 14: // uk.co.elvorix.managers.reminders.DailyRemindersManager
          // DailyRemindersManager needs AppStorage and ProgrammeManager, so building it first
          // builds ProgrammeManager (id 13) together with the content network service, user
          // storage and logout bus.
          return (T) new DailyRemindersManager(singletonCImpl.context(), singletonCImpl.appStorageProvider.get(), singletonCImpl.programmeManagerProvider.get(), singletonCImpl.userStorageProvider.get());

          case 15: // uk.co.elvorix.managers.fcm.FcmPushManager
          return (T) new FcmPushManager(singletonCImpl.userStorageProvider.get(), singletonCImpl.pushNetworkServiceProvider.get());

          case 16: // uk.co.elvorix.managers.auth.AuthManager
          // AuthManager also takes the AppDatabase and FcmPushManager. CohortAndGroupsManager and
          // FeedsManager depend on AuthManager in turn, so building either of them builds
          // AuthManager first.
          return (T) AuthManager_Factory.newInstance(singletonCImpl.networkClientProvider.get(), singletonCImpl.authNetworkServiceProvider.get(), singletonCImpl.userStorageProvider.get(), singletonCImpl.dailyRemindersManagerProvider.get(), singletonCImpl.providesDatabaseProvider.get(), singletonCImpl.fcmPushManagerProvider.get());

          case 17: // uk.co.elvorix.managers.content.CheckInManager
          return (T) CheckInManager_Factory.newInstance(singletonCImpl.contentNetworkServiceProvider.get(), singletonCImpl.userLogoutBusProvider.get(), singletonCImpl.programmeManagerProvider.get());

          case 18: // uk.co.elvorix.managers.content.CurriculumManager
          return (T) CurriculumManager_Factory.newInstance(singletonCImpl.contentNetworkServiceProvider.get(), singletonCImpl.userStorageProvider.get(), singletonCImpl.userLogoutBusProvider.get(), singletonCImpl.providesGsonProvider.get());

          case 19: // uk.co.elvorix.managers.content.SendKeyLiftManager
          return (T) SendKeyLiftManager_Factory.newInstance(singletonCImpl.contentNetworkServiceProvider.get(), singletonCImpl.userLogoutBusProvider.get(), singletonCImpl.programmeManagerProvider.get());

          case 20: // uk.co.elvorix.managers.content.SendPhotoManager
          return (T) SendPhotoManager_Factory.newInstance(singletonCImpl.contentNetworkServiceProvider.get(), singletonCImpl.userStorageProvider.get(), singletonCImpl.programmeManagerProvider.get(), singletonCImpl.context());

          case 21: // uk.co.elvorix.managers.content.TrainingManager
          // TrainingManager gets the cached database itself and five storage objects, each a fresh
          // request against that database.
          return (T) TrainingManager_Factory.newInstance(singletonCImpl.contentNetworkServiceProvider.get(), singletonCImpl.providesDatabaseProvider.get(), singletonCImpl.trainingPlanStorage(), singletonCImpl.trainingWorkoutStorage(), singletonCImpl.trainingSlotStorage(), singletonCImpl.exerciseItemStorage(), singletonCImpl.exerciseStepStorage(), singletonCImpl.userLogoutBusProvider.get(), singletonCImpl.providesGsonProvider.get());

          case 22: // uk.co.elvorix.managers.content.TrainingLogManager
          return (T) TrainingLogManager_Factory.newInstance(singletonCImpl.contentNetworkServiceProvider.get(), singletonCImpl.userStorageProvider.get(), singletonCImpl.providesDatabaseProvider.get(), singletonCImpl.trainingWorkoutStorage(), singletonCImpl.trainingLogStorage(), singletonCImpl.trainingLogSetRecordStorage(), singletonCImpl.trainingLogSetStorage(), singletonCImpl.userLogoutBusProvider.get(), singletonCImpl.providesGsonProvider.get());

          case 23: // uk.co.elvorix.managers.content.WeeklyProgressManager
          return (T) WeeklyProgressManager_Factory.newInstance(singletonCImpl.contentNetworkServiceProvider.get(), singletonCImpl.userStorageProvider.get(), singletonCImpl.weeklyProgressDayStorage(), singletonCImpl.weeklyProgressWeekStorage(), singletonCImpl.providesDatabaseProvider.get(), singletonCImpl.userLogoutBusProvider.get());

          case 24: // uk.co.elvorix.managers.content.feeds.CohortAndGroupsManager
          // Nine dependencies, including AuthManager (id 16), so the first use of this manager can
          // build most of the network and auth graph.
          return (T) new CohortAndGroupsManager(singletonCImpl.userStorageProvider.get(), singletonCImpl.membersStorage(), singletonCImpl.membersGroupJoinStorage(), singletonCImpl.postMetadataStorage(), singletonCImpl.groupsStorage(), singletonCImpl.groupsNetworkServiceProvider.get(), singletonCImpl.providesDatabaseProvider.get(), singletonCImpl.providesGsonProvider.get(), singletonCImpl.authManagerProvider.get());

          case 25: // uk.co.elvorix.managers.content.feeds.FeedActivitiesManager
          return (T) new FeedActivitiesManager(singletonCImpl.groupsNetworkServiceProvider.get(), singletonCImpl.userStorageProvider.get(), singletonCImpl.providesDatabaseProvider.get(), singletonCImpl.activitiesStorage());

          case 26: // uk.co.elvorix.managers.content.feeds.FeedsManager
          return (T) new FeedsManager(singletonCImpl.userStorageProvider.get(), singletonCImpl.groupsNetworkServiceProvider.get(), singletonCImpl.groupsStorage(), singletonCImpl.providesDatabaseProvider.get(), singletonCImpl.providesGsonProvider.get(), singletonCImpl.postMetadataStorage(), singletonCImpl.postsStorage(), singletonCImpl.commentsStorage(), singletonCImpl.membersStorage(), singletonCImpl.authManagerProvider.get());

          case 27: // uk.co.elvorix.managers.content.media.UploadMediaManager
          // In this graph UploadMediaManager is reached only through CreatePostManager (id 28).
          return (T) new UploadMediaManager(singletonCImpl.context(), singletonCImpl.groupsNetworkServiceProvider.get());

          case 28: // uk.co.elvorix.managers.content.feeds.CreatePostManager
          return (T) new CreatePostManager(singletonCImpl.groupsNetworkServiceProvider.get(), singletonCImpl.postMetadataStorage(), singletonCImpl.postsStorage(), singletonCImpl.userStorageProvider.get(), singletonCImpl.groupsStorage(), singletonCImpl.providesGsonProvider.get(), singletonCImpl.providesDatabaseProvider.get(), singletonCImpl.uploadMediaManagerProvider.get());

          case 29: // uk.co.elvorix.managers.content.feeds.FeedMediaPreviewManager
          return (T) new FeedMediaPreviewManager(singletonCImpl.context(), singletonCImpl.networkClientProvider.get(), singletonCImpl.feedPreviewsStorage());

          case 30: // uk.co.elvorix.managers.video.VideoManager
          return (T) new VideoManager(singletonCImpl.videoNetworkServiceProvider.get(), singletonCImpl.videoItemStorage(), singletonCImpl.providesDatabaseProvider.get(), singletonCImpl.exerciseItemStorage(), singletonCImpl.networkClientProvider.get());

          case 31: // uk.co.elvorix.ui.cohort.utils.MentionTagHandler
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.appModule.providesMentionTagHandler(singletonCImpl.context()));

          case 32: // io.noties.markwon.Markwon
          // Markwon depends on the cached MentionTagHandler, so the handler given to the
          // PostComposerViewModel and PostDetailViewModel factories is the same one passed to
          // providesMarkwon.
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.appModule.providesMarkwon(singletonCImpl.context(), singletonCImpl.providesMentionTagHandlerProvider.get()));

          case 33: // androidx.media3.common.AudioAttributes
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.playbackModule.provideAudioAttributes());

          case 34: // androidx.media3.exoplayer.ExoPlayer
          // The player needs AudioAttributes (id 33), and ids 35, 36 and 37 all take this one
          // cached player.
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.playbackModule.providePlayer(singletonCImpl.context(), singletonCImpl.provideAudioAttributesProvider.get()));

          case 35: // androidx.media3.session.MediaSession
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.playbackModule.provideMediaSession(singletonCImpl.context(), singletonCImpl.providePlayerProvider.get()));

          case 36: // uk.co.elvorix.utils.playback.MediaNotificationManager
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.playbackModule.provideNotificationManager(singletonCImpl.context(), singletonCImpl.providePlayerProvider.get()));

          case 37: // uk.co.elvorix.utils.playback.PlaybackServiceHandler
          return (T) Preconditions.checkNotNullFromProvides(singletonCImpl.playbackModule.provideServiceHandler(singletonCImpl.providePlayerProvider.get()));

          case 38: // uk.co.elvorix.storage.groups.members.MembersStorage
          // Ids 38 to 42 simply forward to the unscoped methods above, so that these bindings can
          // be passed as providers into the assisted ViewModel factories.
          return (T) singletonCImpl.membersStorage();

          case 39: // uk.co.elvorix.storage.groups.GroupsStorage
          return (T) singletonCImpl.groupsStorage();

          case 40: // uk.co.elvorix.storage.groups.posts.PostMetadataStorage
          return (T) singletonCImpl.postMetadataStorage();

          case 41: // uk.co.elvorix.ui.cohort.list.PlayersPool
          return (T) singletonCImpl.playersPool();

          case 42: // uk.co.elvorix.storage.groups.comments.CommentsStorage
          return (T) singletonCImpl.commentsStorage();

          // Thrown only for an id that has no case; every id used in initialize() has one.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
