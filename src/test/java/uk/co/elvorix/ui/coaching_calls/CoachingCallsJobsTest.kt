/*
 * Drives the coaching call player through the UI under Robolectric and checks it against the
 * backend state and the app's media service. openPlayer logs in, opens the call, waits until the
 * two-second clip is loaded, then builds PlaybackService from the start intent the player sent, so
 * tests can inspect its session player. Downloads go through the shadowed DownloadManager, and the
 * test finishes them by hand with completeDownload, which needs a request already enqueued. The
 * tests cover play, pause and seeking with the media notification, downloading with progress and
 * then local playback, sharing through the FileProvider, and switching to a newer call. The @After
 * hook releases the app-wide media session.
 */
package uk.co.elvorix.ui.coaching_calls

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.provider.OpenableColumns
import android.widget.ImageView
import android.widget.SeekBar
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import dagger.hilt.internal.GeneratedComponentManager
import uk.co.elvorix.App_HiltComponents
import uk.co.elvorix.utils.playback.PlaybackService_GeneratedInjector
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.elvorix.AppHarness
import uk.co.elvorix.network.NetworkModule
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.playback.PlaybackService

class CoachingCallsJobsTest : AppHarness() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val downloads get() = shadowOf(app.getSystemService(DownloadManager::class.java))
    /**
     * A getter, so each read takes the first coaching call from the current backend state rather
     * than a value captured once.
     */
    private val call get() = backend.state().getAsJsonArray("coaching_calls")[0].asJsonObject
    private val title = "Coaching call: building the habit"

    /** The URL the stand-in serves the call's WAV at, and its bytes. */
    private fun audioUrl(): String {
        // The URL is the base URL property with its "api/v1/" suffix cut off, followed by the
        // blob's key and stored filename. It must match the media item URI the app builds.
        val key = call["audio_blob"].asString
        val blob = backend.state().getAsJsonObject("blobs").getAsJsonObject(key)
        return System.getProperty(NetworkModule.BASE_URL_PROPERTY)!!.removeSuffix("api/v1/") +
            "rails/active_storage/blobs/$key/${blob["filename"].asString}"
    }

    /**
     * The bytes are fetched over the same URL the app streams from, so comparing them with the
     * saved file checks the exact bytes that were served.
     */
    private fun audioBytes() = java.net.URL(audioUrl()).readBytes()

    private fun openPlayer(): PlaybackService {
        loggedIn()
        click(title)
        waitUntil("the player") { find(R.id.seek_bar) != null }
        // A duration of "0:02" shows the clip has loaded. The seek windows below (about 1000 ms at
        // the middle, 1900 ms or more at the end) assume this two-second length.
        waitUntil("the duration") { textOf(view(R.id.duration)) == "0:02" }
        // The player asked for its service; the system creates and starts it.
        val start = shadowOf(app).nextStartedService
        assertEquals(PlaybackService::class.java.name, start.component!!.className)
        // Robolectric only records started services, so the test replays the system's order of
        // create and then startCommand with the captured intent and returns the live instance.
        return Robolectric.buildService(PlaybackService::class.java, start).create().startCommand(0, 1).get()
    }

    /** The one download the app asked the system for. */
    private fun request() = (0L..9L).firstNotNullOf { downloads.getRequest(it) }

    /** The app's media session outlives its service; a new app of the next test makes its own. */
    @After
    fun releaseSession() {
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as App_HiltComponents.SingletonC
        // A fresh PlaybackService that is never started, injected through the app's Hilt singleton
        // component, reaches the media session the app holds. Its player is released before the
        // session.
        val injected = PlaybackService()
        (component.serviceComponentBuilder().service(injected).build() as PlaybackService_GeneratedInjector).inject(injected)
        injected.mediaSession.player.release()
        injected.mediaSession.release()
    }

    /**
     * Returns null until a notification on the media_playback channel carries the call's title, so
     * other notifications are ignored.
     */
    private fun mediaNotification(): Notification? = notifications.allNotifications
        .firstOrNull { it.channelId == "media_playback" && it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }

    /** Drags the seek bar's thumb to [fraction] of its width, as a finger does. */
    private fun drag(bar: SeekBar, fraction: Float) {
        // All three events share one timestamp and the bar's vertical middle. With a width of 1000
        // and a fraction of 0.5, the finger goes down at x=50, then moves to and lifts at x=500.
        // pump then lets the resulting seek reach the player.
        val y = bar.height / 2f
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, bar.width * 0.05f)
        touch(MotionEvent.ACTION_MOVE, bar.width * fraction)
        touch(MotionEvent.ACTION_UP, bar.width * fraction)
        pump()
    }

    @Test
    fun theLatestCoachingCallPlaysPausesAndSeeksWithItsMediaNotification() {
        val service = openPlayer()
        view(title)
        // The call must be dated two days ago. The doubled quote in the pattern prints a literal
        // apostrophe before the two-digit year.
        view(LocalDate.now().minusDays(2).format(DateTimeFormatter.ofPattern("EEEE d MMMM ''yy", Locale.UK)))
        val player = service.mediaSession.player
        assertEquals(audioUrl(), player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("media_playback", shadowOf(service).lastForegroundNotification.channelId)

        click(view(R.id.pause_button_overlay))
        waitUntil("playback") { player.isPlaying }
        waitUntil("the media notification") { mediaNotification() != null }
        // While playing, both the main control and the overlay must show their pause drawables.
        assertEquals(R.drawable.ic_fa_pause_centered to R.drawable.ic_pause, icon() to icon(R.id.pause_button_overlay))
        click(view(R.id.pause_button_overlay))
        waitUntil("the pause") { !player.isPlaying && icon() == R.drawable.ic_fa_play_centered }
        assertEquals(R.drawable.ic_play, icon(R.id.pause_button_overlay))

        drag(view(R.id.seek_bar) as SeekBar, 0.5f)
        // Half of the two-second clip is about 1000 ms. The 900 to 1100 window allows for the
        // touch position being rounded to a seek bar step.
        waitUntil("the seek to the middle") { player.currentPosition in 900L..1100L }
        assertEquals("0:01", textOf(view(R.id.progress)))
        // Dragging while paused must not start playback again.
        assertTrue(!player.isPlaying)
        click(view(R.id.prev_button))
        waitUntil("the seek back") { player.currentPosition == 0L }
        click(view(R.id.next_button))
        // Next jumps to the end. The check uses 1900 ms or more rather than exactly 2000 so small
        // differences in the reported end position still pass.
        waitUntil("the seek forward to the end") { player.currentPosition >= 1900L }
    }

    /**
     * Reads the resource id the view's drawable was created from. It defaults to the main
     * play/pause button.
     */
    private fun icon(id: Int = R.id.play_pause) = shadowOf((view(id) as ImageView).drawable).createdFromResId

    @Test
    fun anEpisodeDownloadsIntoTheAudioFolderShowingProgressThenPlaysFromTheFile() {
        val service = openPlayer()
        click(view(R.id.file_origin))
        click("Download")
        waitUntil("the download request") { downloads.requestCount == 1 }
        val shadowRequest = shadowOf(request())
        assertEquals(audioUrl(), shadowRequest.uri.toString())
        // The system's download: half way, then done with the file written.
        shadowRequest.status = DownloadManager.STATUS_RUNNING
        shadowRequest.totalSize = 100
        shadowRequest.bytesSoFar = 50
        // 50 of 100 bytes must appear as "50%".
        waitUntil("the progress") { find("50%") != null }
        completeDownload()
        val local = localFile()
        waitUntil("the local file to play") {
            service.mediaSession.player.currentMediaItem?.localConfiguration?.uri == Uri.fromFile(local)
        }
        assertArrayEquals(audioBytes(), local.readBytes())
        // The request's destination must be gone once the bytes are in the audio folder.
        assertTrue(!File(shadowRequest.destination.path!!).exists())
        click(view(R.id.file_origin))
        view("Downloaded")
    }

    @Test
    fun saveToFilesSharesTheDownloadedEpisodeThroughTheFileProvider() {
        openPlayer()
        click(view(R.id.file_origin))
        click("Save to files")
        waitUntil("the download request") { downloads.requestCount == 1 }
        completeDownload()
        var chooser: Intent? = null
        // nextStartedActivity consumes the intent, so it is stored inside the poll and checked
        // until one arrives.
        waitUntil("the share sheet") { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("uk.co.elvorix.pro.provider", uri.authority)
        assertEquals("audio/*", send.type)
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Querying through the app's own resolver checks that the provider reports the local
        // file's name and its full byte count.
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(localFile().name, it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(audioBytes().size.toLong(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }

    @Test
    fun aNewerCallIsOfferedAfterADownloadAndSwitchingToItReplacesTheDownload() {
        val player = openPlayer().mediaSession.player
        click(view(R.id.download_button))
        waitUntil("the download request") { downloads.requestCount == 1 }
        completeDownload()
        waitUntil("the local file to play") { player.currentMediaItem?.localConfiguration?.uri == Uri.fromFile(localFile()) }
        // The new-episode button stays hidden while there is only one call.
        assertTrue(find(R.id.options) == null)

        // The newer call is a copy of the first with new ids, title and today's date. It keeps the
        // same audio blob, so audioUrl() still matches it later, because call keeps reading index
        // 0.
        backend.state().getAsJsonArray("coaching_calls").add(call.deepCopy().apply {
            addProperty("id", 50); addProperty("article_id", 51); addProperty("title", "Coaching call: sleep and recovery")
            addProperty("days_ago", 0); addProperty("date", LocalDate.now().toString())
        })
        click(view(R.id.file_origin))
        click("Check for new episode")
        waitUntil("the new episode button") { find(R.id.options) != null }
        // Still the downloaded call until the user agrees.
        view(title)
        click(view(R.id.options))
        view("A new coaching call is available. Switch to it? Your downloaded episode will be replaced.")
        click("OK")
        view("Coaching call: sleep and recovery")
        // The switched call streams from the server URL, not from a file.
        waitUntil("the new call to play from the server") { player.currentMediaItem?.localConfiguration?.uri.toString() == audioUrl() }
        assertTrue(!localFile().exists())
        assertTrue(find(R.id.options) == null)
    }

    /**
     * The name comes from the title with the colon dropped and spaces turned into underscores. The
     * app must save under exactly this name.
     */
    private fun localFile() = File(app.filesDir, "audio/Coaching_call_building_the_habit.wav")

    /** The system's download finishing: the file written to the request's destination. */
    private fun completeDownload() {
        val shadowRequest = shadowOf(request())
        // The file is written before the status changes, so the app already finds the bytes at the
        // destination when it sees success.
        File(shadowRequest.destination.path!!).writeBytes(audioBytes())
        shadowRequest.status = DownloadManager.STATUS_SUCCESSFUL
    }
}
