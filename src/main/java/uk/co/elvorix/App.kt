/*
 * Sets up the process at start-up. It wraps the previous default uncaught-exception handler in
 * LoggingExceptionHandler, turns on Crashlytics collection, and plants a Timber tree that reports
 * to Crashlytics. On Android O and later it creates one silent notification channel for each entry
 * of NotificationUtils.channelTitles. It then starts an IO coroutine that clears post metadata
 * when the stored version is old or missing, and resets that version. WorkManager reads its
 * configuration from here, so workers are built by the injected Hilt factory.
 */
package uk.co.elvorix

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.elvorix.notifications.NotificationUtils
import uk.co.elvorix.storage.app.AppStorage
import uk.co.elvorix.storage.groups.posts.PostMetadataStorage

@HiltAndroidApp
class App : Hilt_App,
    Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var appStorage: AppStorage

    @Inject
    lateinit var postMetadataStorage: PostMetadataStorage

    constructor() : super()

    /**
     * Builds a new Configuration on every read. Reading it before Hilt injects workerFactory
     * throws, because the field is lateinit.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // This must come first: the Hilt base class injects the fields here, and the coroutine
        // below uses appStorage and postMetadataStorage.
        super.onCreate()
        // Captures the current default before replacing it, so the new handler can wrap it.
        val newHandler = LoggingExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())
        Thread.setDefaultUncaughtExceptionHandler(newHandler)
        // On a device FirebaseInitProvider has initialized Firebase already and this returns that
        // app; hosts that install no content providers (Robolectric) initialize it here.
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance()
            .setCrashlyticsCollectionEnabled(true)
        Timber.plant(NonFatalsReportingTree())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            NotificationUtils.channelTitles.forEach {
                val id: String = it.first
                val name: String = getString(it.second)
                try {
                    // The media_playback channel gets low importance and default vibration
                    // handling. Every other channel gets default importance, with lights and
                    // vibration off. All channels have no sound.
                    val channel: NotificationChannel = if (it.first == "media_playback") {
                        NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW).also { channel ->
                            channel.setSound(null, null)
                            channel.vibrationPattern = null
                        }
                    } else {
                        NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT).also { channel ->
                            channel.setSound(null, null)
                            channel.enableLights(false)
                            channel.enableVibration(false)
                        }
                    }

                    manager.createNotificationChannel(channel)
                } catch (t: IllegalArgumentException) {
                    // A channel that fails with IllegalArgumentException is only logged at debug
                    // level, and the loop goes on with the next entry.
                    if (Timber.treeCount > 0) {
                        Timber.d("Notification channels are created already")
                    }
                }
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            // A missing version falls back to NO_VERSION (-1). Since -1 < 103143300, a first run
            // with nothing stored also clears post metadata.
            val version = appStorage.getLastUsedVersion().first() ?: NO_VERSION
            // post metadata stored by versions older than 103143300 is cleared
            if (version < 103143300) {
                postMetadataStorage.clear()
            }
            // Runs whether or not the metadata was cleared.
            appStorage.resetLastUsedVersion()
        }
    }

    /**
     * Overrides log without calling DebugTree's version, so nothing reaches logcat. A throwable is
     * recorded as is, an ERROR message without one is wrapped in Exception(message), and
     * everything else is dropped.
     */
    inner class NonFatalsReportingTree : Timber.DebugTree() {
        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?,
        ) {
            if (t != null) {
                FirebaseCrashlytics.getInstance().recordException(t)
            } else if (priority == Log.ERROR) {
                FirebaseCrashlytics.getInstance().recordException(Exception(message))
            }
        }
    }

    companion object {
        /**
         * Sentinel for "no version stored"; it is below every real version threshold.
         */
        const val NO_VERSION: Int = -1
    }

}
