/*
 * Declares the component tree for Dagger to implement. SingletonC is the root, with
 * ActivityRetainedC and ServiceC under it. ActivityRetainedC parents ActivityC and ViewModelC,
 * ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. A parent gains
 * its children by listing their builder modules in its own modules, and each builder module binds
 * the child's builder to Hilt's generic builder type, so Hilt's component managers can create
 * children without knowing these class names. Scope annotations tie each component's cached
 * objects to one lifetime, and the injector interfaces a component implements decide which Android
 * classes it can fill in.
 */
package uk.co.elvorix;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

import uk.co.elvorix.notifications.fcm.FcmService_GeneratedInjector;
import uk.co.elvorix.ui.checkin.CheckInFragment_GeneratedInjector;
import uk.co.elvorix.ui.coaching_calls.CoachingCallsPlayerFragment_GeneratedInjector;
import uk.co.elvorix.ui.cohort.CohortFragment_GeneratedInjector;
import uk.co.elvorix.ui.cohort.activities.ActivitiesSheetFragment_GeneratedInjector;
import uk.co.elvorix.ui.cohort.members.GroupMembersSheetFragment_GeneratedInjector;
import uk.co.elvorix.ui.cohort.post_composer.PostComposerFragment_GeneratedInjector;
import uk.co.elvorix.ui.cohort.post_detail.PostDetailFragment_GeneratedInjector;
import uk.co.elvorix.ui.dashboard.DashboardFragment_GeneratedInjector;
import uk.co.elvorix.ui.login.LoginFragment_GeneratedInjector;
import uk.co.elvorix.ui.main.MainActivity_GeneratedInjector;
import uk.co.elvorix.ui.photo_picker.PhotoPickerSheetFragment_GeneratedInjector;
import uk.co.elvorix.ui.programme.ProgrammeFragment_GeneratedInjector;
import uk.co.elvorix.ui.service_unavailable.ServiceUnavailableFragment_GeneratedInjector;
import uk.co.elvorix.ui.settings.SettingsSheetFragment_GeneratedInjector;
import uk.co.elvorix.ui.splash.SplashScreenFragment_GeneratedInjector;
import uk.co.elvorix.ui.training.TrainingFragment_GeneratedInjector;
import uk.co.elvorix.ui.weekly_progress.WeeklyProgressFragment_GeneratedInjector;
import uk.co.elvorix.ui.workout.WorkoutFragment_GeneratedInjector;
import uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailFragment_GeneratedInjector;
import uk.co.elvorix.utils.playback.PlaybackService_GeneratedInjector;

/**
 * A collection of components managed by Hilt.
 */
public final class App_HiltComponents {
  /**
   * These builder modules are marked DisableInstallInCheck, so Hilt accepts them without an
   * InstallIn target. Each declares its subcomponent and binds that subcomponent's builder.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    /**
     * Hilt code asks for a ViewWithFragmentComponentBuilder, and this binding answers with the
     * builder of ViewWithFragmentC, which FragmentC reaches because it installs this module.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, which makes FragmentC a child of the activity component, so fragment
   * objects can see activity-scoped bindings.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed by ActivityC, so views built from an activity context get a ViewC under the
   * activity component.
   */
  @dagger.Module(subcomponents = ViewC.class)
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC rather than ActivityC, so each ViewModelC sits below the
   * retained component and not below a single activity instance.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, and each ActivityC built through it sees the retained
   * component's bindings.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, making the retained component the link between application-wide
   * objects and activities.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, so services get components directly under the application component
   * with no activity in between.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Leaf component for views created with a fragment context; it installs no modules, so it only
   * adds ViewScoped caching on top of what FragmentC and its ancestors provide.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A fragment casts this component to its own injector type to be filled in, so each injected
   * fragment's injector must be listed here, and a fragment left out cannot be injected from this
   * component. The ViewWithFragment builder entry point is how views inside a fragment obtain
   * their child component.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      CheckInFragment_GeneratedInjector, CoachingCallsPlayerFragment_GeneratedInjector,
      CohortFragment_GeneratedInjector, ActivitiesSheetFragment_GeneratedInjector,
      GroupMembersSheetFragment_GeneratedInjector, PostComposerFragment_GeneratedInjector,
      PostDetailFragment_GeneratedInjector, DashboardFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector, PhotoPickerSheetFragment_GeneratedInjector,
      ProgrammeFragment_GeneratedInjector, ServiceUnavailableFragment_GeneratedInjector,
      SettingsSheetFragment_GeneratedInjector, SplashScreenFragment_GeneratedInjector,
      TrainingFragment_GeneratedInjector, WeeklyProgressFragment_GeneratedInjector,
      WorkoutFragment_GeneratedInjector, ExerciseDetailFragment_GeneratedInjector {
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Used for views whose context is the activity itself; it shares the ViewScoped annotation with
   * ViewWithFragmentC but sits directly under ActivityC.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Its ViewModelFactoriesEntryPoint exposes the factories HiltViewModelFactory reads when a
   * ViewModel is requested, and objects marked ViewModelScoped are cached once per ViewModelC.
   */
  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * MainActivity is the only activity with an injector listed, so it is the only activity this
   * component can inject. The entry points supply default ViewModel factories and the builders
   * FragmentComponentManager and ViewComponentManager use to make FragmentC and ViewC.
   */
  @Subcomponent(modules = {FragmentCBuilderModule.class, ViewCBuilderModule.class})
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent, MainActivity_GeneratedInjector {
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Objects marked ActivityRetainedScoped live here. The lifecycle entry point exposes the
   * retained lifecycle, and the builder entry point lets ActivityComponentManager make an
   * ActivityC for each activity instance.
   */
  @Subcomponent(modules = {ActivityCBuilderModule.class, ViewModelCBuilderModule.class})
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects exactly two services, FcmService and PlaybackService, through their injector
   * interfaces, and caches ServiceScoped objects once per ServiceC.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      FcmService_GeneratedInjector, PlaybackService_GeneratedInjector {
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component. Hilt_App constructs its implementation with the application context module and
   * the app, database, network, playback and storage modules, then casts it to
   * App_GeneratedInjector in onCreate to fill in App's fields. The entry points let Hilt's
   * managers fetch the retained and service builders and read the fragment context flag.
   */
  @Component(modules = {ApplicationContextModule.class, ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class})
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent,
      App_GeneratedInjector {
  }
}
