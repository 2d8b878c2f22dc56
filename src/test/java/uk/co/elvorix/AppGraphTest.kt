/*
 * Robolectric tests that start the real App and check its Hilt graph end to end. They cover the
 * startup side effects: injection, the log tree, the notification channels, the stored version and
 * the post metadata cleanup. They check that every listed @HiltViewModel is keyed and built by the
 * ViewModel component, and that the fragments, the main activity and two services get their
 * members from components built by hand from the singleton component. They also check that
 * WorkManager's configured factory makes the NotificationWorker. Startup work runs off the main
 * thread, so the tests poll storage against a 10 s deadline instead of asserting at once.
 */
package uk.co.elvorix

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import java.time.ZonedDateTime
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber
import uk.co.elvorix.model.groups.PostMetadataItem
import uk.co.elvorix.network.NetworkModule
import uk.co.elvorix.notifications.NotificationUtils
import uk.co.elvorix.notifications.NotificationWorker
import uk.co.elvorix.notifications.fcm.FcmService
import uk.co.elvorix.notifications.fcm.FcmService_GeneratedInjector
import uk.co.elvorix.storage.app.AppDataStore
import uk.co.elvorix.storage.app.AppDataStoreStorage
import uk.co.elvorix.ui.checkin.CheckInFragment
import uk.co.elvorix.ui.coaching_calls.CoachingCallsPlayerFragment
import uk.co.elvorix.ui.cohort.CohortFragment
import uk.co.elvorix.ui.cohort.activities.ActivitiesSheetFragment
import uk.co.elvorix.ui.cohort.members.GroupMembersSheetFragment
import uk.co.elvorix.ui.cohort.members.GroupMembersViewModel
import uk.co.elvorix.ui.cohort.post_composer.PostComposerFragment
import uk.co.elvorix.ui.cohort.post_composer.PostComposerViewModel
import uk.co.elvorix.ui.cohort.post_detail.PostDetailFragment
import uk.co.elvorix.ui.cohort.post_detail.PostDetailViewModel
import uk.co.elvorix.ui.dashboard.DashboardFragment
import uk.co.elvorix.ui.login.LoginFragment
import uk.co.elvorix.ui.main.MainActivity
import uk.co.elvorix.ui.main.MainActivity_GeneratedInjector
import uk.co.elvorix.ui.photo_picker.PhotoPickerSheetFragment
import uk.co.elvorix.ui.programme.ProgrammeFragment
import uk.co.elvorix.ui.service_unavailable.ServiceUnavailableFragment
import uk.co.elvorix.ui.settings.SettingsSheetFragment
import uk.co.elvorix.ui.splash.SplashScreenFragment
import uk.co.elvorix.ui.training.TrainingFragment
import uk.co.elvorix.ui.weekly_progress.WeeklyProgressFragment
import uk.co.elvorix.ui.workout.WorkoutFragment
import uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailFragment
import uk.co.elvorix.ui.checkin.CheckInViewModel
import uk.co.elvorix.ui.coaching_calls.CoachingCallsPlayerViewModel
import uk.co.elvorix.ui.cohort.CohortViewModel
import uk.co.elvorix.ui.cohort.activities.ActivitiesViewModel
import uk.co.elvorix.ui.dashboard.DashboardViewModel
import uk.co.elvorix.ui.login.LoginViewModel
import uk.co.elvorix.ui.main.MainViewModel
import uk.co.elvorix.ui.photo_picker.PhotoPickerViewModel
import uk.co.elvorix.ui.programme.ProgrammeViewModel
import uk.co.elvorix.ui.settings.SettingsViewModel
import uk.co.elvorix.ui.training.TrainingViewModel
import uk.co.elvorix.ui.weekly_progress.WeeklyProgressViewModel
import uk.co.elvorix.ui.workout.WorkoutViewModel
import uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailViewModel
import uk.co.elvorix.utils.playback.PlaybackService
import uk.co.elvorix.utils.playback.PlaybackService_GeneratedInjector

/**
 * The real App (the manifest's application) starts under Robolectric through the hand-written
 * Hilt graph, and every ViewModel, the worker and every entry point come out of that graph.
 */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    init {
        // Nothing here talks to a server; keep any request on this machine.
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:9/api/v1/")
    }

    /**
     * Robolectric creates the manifest's application for each test; the cast fails if that
     * application is not App.
     */
    private val app: App get() = RuntimeEnvironment.getApplication() as App

    /**
     * The root from which every component the tests build by hand is made.
     */
    private fun component(): App_HiltComponents.SingletonC =
        (app as GeneratedComponentManager<*>).generatedComponent() as App_HiltComponents.SingletonC

    /** Waits for the startup version check, which runs on Dispatchers.IO after onCreate. */
    private fun awaitStoredVersion(expected: Int) = runBlocking {
        // Polls every 20 ms for up to 10 s; on timeout, the assertEquals below fails with the last
        // value read.
        val deadline = System.currentTimeMillis() + 10_000
        var version = app.appStorage.getLastUsedVersion().first()
        while (version != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            version = app.appStorage.getLastUsedVersion().first()
        }
        assertEquals(expected, version)
    }

    /**
     * A row as older versions stored it, with both key parts empty: the rows that
     * PostMetadataStorage.clear removes.
     */
    private fun metadata(id: String) = PostMetadataItem(
        groupPostId = "", cohortPostId = "", postId = id, groupId = "g1", cohortId = null,
        commentsCount = 0, allCommentsCount = 0, likesCount = 0, createdAt = ZonedDateTime.now(),
        updatedAt = ZonedDateTime.now(),
        deletedAt = null, mentionedUserIds = emptyList(), liked = false, othersResponded = null,
        isUnread = true,
    )

    /**
     * Reads the private dataStore field by reflection so the tests can write and clear raw keys.
     * It breaks if the field is renamed or if appStorage is of another type.
     */
    private fun appDataStore(): AppDataStore =
        AppDataStoreStorage::class.java.getDeclaredField("dataStore")
            .apply { isAccessible = true }
            .get(app.appStorage) as AppDataStore

    @Test
    fun appStartsThroughTheGraph() {
        assertTrue(app.injected)
        assertNotNull(app.workerFactory)
        assertTrue(app.appStorage is AppDataStoreStorage)
        assertNotNull(app.postMetadataStorage)
        // Startup must have planted the non-fatal reporting tree in Timber.
        assertTrue(Timber.forest().any { it is App.NonFatalsReportingTree })

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Every id listed in channelTitles must have a channel that startup registered.
        NotificationUtils.channelTitles.forEach { (id, _) ->
            assertNotNull("channel $id", manager.getNotificationChannel(id))
        }
        // No version was stored before this first start: metadata is cleared and the version stored.
        awaitStoredVersion(STORED_VERSION)
    }

    @Test
    fun startupClearsPostMetadataOfOlderOrMissingVersions() = runBlocking {
        // Lets the first start's background write finish, so it cannot overwrite the values seeded
        // below.
        awaitStoredVersion(STORED_VERSION)
        val storage = app.postMetadataStorage

        // Older version: cleared.
        withContext(Dispatchers.IO) { storage.insert(metadata("p1")) }
        // One below the version used in the third step, which makes this the older-version case.
        appDataStore().setData(AppDataStoreStorage.lastUsedVersionKey, 103143299)
        // Reruns App's startup on the same instance, against the value just written.
        app.onCreate()
        awaitStoredVersion(STORED_VERSION)
        // Polled on its own, so the test does not depend on whether the clearing or the version
        // write finishes first.
        awaitCleared()

        // No version stored: cleared.
        withContext(Dispatchers.IO) { storage.insert(metadata("p2")) }
        // Drops every key, the stored version included.
        appDataStore().clear()
        app.onCreate()
        awaitStoredVersion(STORED_VERSION)
        awaitCleared()

        // The threshold version itself: kept, and the version stored again.
        withContext(Dispatchers.IO) { storage.insert(metadata("p3")) }
        appDataStore().setData(AppDataStoreStorage.lastUsedVersionKey, 103143300)
        app.onCreate()
        awaitStoredVersion(STORED_VERSION)
        assertEquals("p3", storage.getMetadata("")?.postId)
    }

    /**
     * Uses the same 20 ms polling and 10 s deadline as awaitStoredVersion, applied to the metadata
     * lookup.
     */
    private suspend fun awaitCleared() {
        val deadline = System.currentTimeMillis() + 10_000
        while (app.postMetadataStorage.getMetadata("") != null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertNull(app.postMetadataStorage.getMetadata(""))
    }

    @Test
    fun everyViewModelComesFromTheGraph() {
        // A retained component needs a SavedStateHandleHolder, which is built by reflection below.
        val retained = component().retainedComponentBuilder()
            .savedStateHandleHolder(savedStateHandleHolder())
            .build() as App_HiltComponents.ActivityRetainedC
        // The activity is only constructed; buildActivity without create runs none of its
        // lifecycle.
        val activityC = retained.activityComponentBuilder()
            .activity(Robolectric.buildActivity(Activity::class.java).get())
            .build() as App_HiltComponents.ActivityC
        val keys = activityC.getViewModelKeys()
        // Adding a @HiltViewModel without listing it in VIEW_MODELS makes this count check fail.
        assertEquals(VIEW_MODELS.size, keys.size)
        val builder: ViewModelComponentBuilder = activityC.getViewModelComponentBuilder()
        // A ViewModel component with an empty SavedStateHandle and its own retained lifecycle.
        val viewModelC = builder.savedStateHandle(SavedStateHandle())
            .viewModelLifecycle(RetainedLifecycleImpl())
            .build() as HiltViewModelFactory.ViewModelFactoriesEntryPoint
        val map = viewModelC.getHiltViewModelMap()
        assertEquals(VIEW_MODELS.size, map.size)
        // Each listed class must be marked in the key map, and its provider must build an instance
        // of that class.
        VIEW_MODELS.forEach { key ->
            assertEquals("$key", true, keys[key])
            val viewModel: ViewModel = map[key]!!.get()
            assertTrue("$key", key.isInstance(viewModel))
        }
        assertNotNull(activityC.getHiltInternalFactoryFactory())
        // Runs any main-looper tasks queued while the ViewModels were built, before the test ends.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun everyEntryPointIsInjected() {
        val retained = component().retainedComponentBuilder()
            .savedStateHandleHolder(savedStateHandleHolder())
            .build() as App_HiltComponents.ActivityRetainedC
        val activityC = retained.activityComponentBuilder()
            .activity(Robolectric.buildActivity(Activity::class.java).get())
            .build() as App_HiltComponents.ActivityC

        // Built directly and injected through the activity component, with no lifecycle.
        val mainActivity = MainActivity()
        (activityC as MainActivity_GeneratedInjector).inject(mainActivity)
        assertNotNull(mainActivity.windowInsetsBus)

        // Every fragment gets its own FragmentC, built from the one activity component.
        fun fragmentC(fragment: Fragment): App_HiltComponents.FragmentC =
            activityC.fragmentComponentBuilder().fragment(fragment).build() as App_HiltComponents.FragmentC

        val checkIn = CheckInFragment().also { fragmentC(it).inject(it) }
        assertNotNull(checkIn.windowInsetsBus)
        val coachingCalls = CoachingCallsPlayerFragment().also { fragmentC(it).inject(it) }
        assertNotNull(coachingCalls.windowInsetsBus)
        val cohort = CohortFragment().also { fragmentC(it).inject(it) }
        assertNotNull(cohort.windowInsetsBus)
        assertNotNull(cohort.markwon)
        // This entry point's method is named injectActivitiesSheetFragment rather than inject.
        val activities = ActivitiesSheetFragment().also { fragmentC(it).injectActivitiesSheetFragment(it) }
        assertNotNull(activities.windowInsetsBus)
        val members = GroupMembersSheetFragment().also { fragmentC(it).inject(it) }
        assertNotNull(members.windowInsetsBus)
        // The factory arguments are arbitrary; only the type of the result is checked.
        assertTrue(members.viewModelFactory.create("cohort") is GroupMembersViewModel)
        val composer = PostComposerFragment().also { fragmentC(it).inject(it) }
        assertNotNull(composer.windowInsetsBus)
        assertTrue(composer.viewModelFactory.create("g1") is PostComposerViewModel)
        val detail = PostDetailFragment().also { fragmentC(it).inject(it) }
        assertNotNull(detail.windowInsetsBus)
        assertNotNull(detail.markwon)
        assertTrue(detail.viewModelFactory.create(null, "p1", null) is PostDetailViewModel)
        assertNotNull(DashboardFragment().also { fragmentC(it).inject(it) }.windowInsetsBus)
        assertNotNull(LoginFragment().also { fragmentC(it).inject(it) }.windowInsetsBus)
        assertNotNull(PhotoPickerSheetFragment().also { fragmentC(it).inject(it) }.windowInsetsBus)
        assertNotNull(ProgrammeFragment().also { fragmentC(it).inject(it) }.windowInsetsBus)
        assertNotNull(ServiceUnavailableFragment().also { fragmentC(it).inject(it) }.windowInsetsBus)
        assertNotNull(SettingsSheetFragment().also { fragmentC(it).inject(it) }.windowInsetsBus)
        assertNotNull(SplashScreenFragment().also { fragmentC(it).inject(it) }.windowInsetsBus)
        assertNotNull(TrainingFragment().also { fragmentC(it).inject(it) }.windowInsetsBus)
        assertNotNull(WeeklyProgressFragment().also { fragmentC(it).inject(it) }.windowInsetsBus)
        assertNotNull(WorkoutFragment().also { fragmentC(it).inject(it) }.windowInsetsBus)
        assertNotNull(ExerciseDetailFragment().also { fragmentC(it).inject(it) }.windowInsetsBus)
        // One bus for the whole app.
        assertTrue(checkIn.windowInsetsBus === mainActivity.windowInsetsBus)

        // One service component serves both services; the casts work because it implements both
        // entry points.
        val serviceC = component().serviceComponentBuilder().service(PlaybackService()).build()
        val fcmService = FcmService()
        (serviceC as FcmService_GeneratedInjector).inject(fcmService)
        assertNotNull(fcmService.userStorage)
        assertNotNull(fcmService.pushManager)
        val playbackService = PlaybackService()
        (serviceC as PlaybackService_GeneratedInjector).inject(playbackService)
        assertNotNull(playbackService.mediaSession)
        assertNotNull(playbackService.notificationManager)
        // Runs any main-looper tasks queued during the injections.
        ShadowLooper.idleMainLooper()
        // Media sessions are registered process-wide by id; the next test's app makes its own.
        playbackService.mediaSession.player.release()
        playbackService.mediaSession.release()
    }

    @Test
    fun theWorkerComesFromTheGraph() {
        // Used both as the background executor and inside the task executor; shut down at the end.
        val executor = Executors.newSingleThreadExecutor()
        // Run attempt 1 and generation 0. Both updaters throw, so the test fails if creating the
        // worker reports progress or goes to the foreground.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            ProgressUpdater { _, _, _ -> error("no progress here") },
            ForegroundUpdater { _, _, _ -> error("no foreground here") },
        )
        // Goes through the factory in App's WorkManager configuration, looked up by the worker's
        // class name.
        val worker = app.workManagerConfiguration.workerFactory
            .createWorker(app, NotificationWorker::class.java.name, params)
        assertTrue(worker is NotificationWorker)
        executor.shutdown()
    }

    /**
     * The constructor that takes CreationExtras is not public, so it is opened by reflection and
     * given empty extras.
     */
    private fun savedStateHandleHolder(): SavedStateHandleHolder =
        SavedStateHandleHolder::class.java.getDeclaredConstructor(CreationExtras::class.java)
            .apply { isAccessible = true }
            .newInstance(MutableCreationExtras())

    /**
     * The order of the list does not matter, since each class is checked on its own; only the size
     * must match the graph's.
     */
    private companion object {
        /** Every @HiltViewModel of the build. */
        val VIEW_MODELS: List<Class<out ViewModel>> = listOf(
            ActivitiesViewModel::class.java, CheckInViewModel::class.java,
            CoachingCallsPlayerViewModel::class.java, CohortViewModel::class.java,
            DashboardViewModel::class.java, ExerciseDetailViewModel::class.java,
            LoginViewModel::class.java, MainViewModel::class.java, PhotoPickerViewModel::class.java,
            ProgrammeViewModel::class.java, SettingsViewModel::class.java,
            TrainingViewModel::class.java, WeeklyProgressViewModel::class.java,
            WorkoutViewModel::class.java,
        )

        /** The version that App's startup stores (AppStorage.resetLastUsedVersion). */
        const val STORED_VERSION = 103144300
    }
}
