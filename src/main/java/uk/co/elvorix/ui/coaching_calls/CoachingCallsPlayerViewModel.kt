/*
 * Plays the latest coaching-call episode and downloads it for offline playback or sharing. On
 * creation it loads the stored local episode into the playback handler. It then turns the
 * handler's state stream into flows for duration, position, progress fraction and play state.
 * Downloads go through the system DownloadManager into an external cache folder and are polled
 * once a second. The finished file is copied into internal storage and the stored episode is
 * rewritten, so the next media load plays the local file. Errors, download progress and share
 * intents reach the screen through three buses.
 */
package uk.co.elvorix.ui.coaching_calls

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.map as mapLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.io.copyTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.elvorix.App
import uk.co.elvorix.bus.Bus
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.managers.content.CurriculumManager
import uk.co.elvorix.model.CoachingCallEpisode
import uk.co.elvorix.pro.R
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.utils.isAtLeastN
import uk.co.elvorix.utils.playback.PlaybackServiceHandler
import uk.co.elvorix.utils.playback.PlayerEvent
import uk.co.elvorix.utils.playback.SimpleMediaState

/**
 * The injected context is cast to App for AndroidViewModel, so it must be the application instance
 * or construction throws a ClassCastException.
 */
@HiltViewModel
class CoachingCallsPlayerViewModel @Inject constructor(
    private val userStorage: UserStorage,
    context: Context,
    private val curriculumManager: CurriculumManager,
    private val simpleMediaServiceHandler: PlaybackServiceHandler,
) : AndroidViewModel(context as App) {

    /**
     * Carries DownloadEpisodeError for three cases: a failed copy after a download, a failed
     * download, and a failed fetch during CheckForNewEpisode.
     */
    val showErrorBus = object : Bus<ErrorResult>(null) {
        override val eventName = "DownloadEpisodeError"
    }

    /**
     * The latest episode known remotely; compared by id with the stored local episode to detect a
     * newer one.
     */
    val remoteEpisodeFlow = userStorage.observeRemoteCoachingCall()
    /**
     * Despite the helper's name, observeCourses reads the stored local coaching-call episode,
     * which is the one the player loads and downloads.
     */
    val localEpisodeFlow = userStorage.observeCourses()
    /**
     * Set from the player's Ready state; 0 before that and -1 while restartPlayback reloads the
     * media.
     */
    val durationMs = MutableStateFlow(0L)
    /**
     * Any duration of zero or less shows "--:--", otherwise it is formatted, e.g. 125000 ms
     * becomes "2:05".
     */
    val formattedPosition = durationMs.map { duration ->
        when (duration <= 0) {
            true -> "--:--"
            false -> formatTime(duration)
        }
    }

    /**
     * Position divided by duration, normally 0 to 1; -1 only while restartPlayback reloads the
     * media.
     */
    val progressFraction = MutableStateFlow(0f)
    val positionText = MutableStateFlow("--:--")
    val isPlaying = MutableStateFlow(false)

    /**
     * True whenever the ids differ, including when only one side is null; two nulls compare equal
     * and give false.
     */
    val isNewerEpisodeAvailable = localEpisodeFlow.combine(remoteEpisodeFlow) { local, remote ->
        local?.id != remote?.id
    }

    /**
     * Initial while media loads or a check for a new episode runs; Ready once the player reports a
     * duration or the check finishes.
     */
    private val uiState = MutableStateFlow<UIState>(UIState.Initial)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Download percentage from 0 to 100, and null once the download has ended either way.
     */
    val downloadProgress = object : Bus<Int?>(null) {
        override val eventName = "DownloadProgress"
    }
    /**
     * Carries the share chooser intent, so the view can start the activity.
     */
    val startActivityBus = object : Bus<Intent>(null) {
        override val eventName = "StartActivityBus"
    }

    /**
     * One error type serves download, copy and fetch failures alike.
     */
    class DownloadEpisodeError : ErrorResult()

    // Names the fragment and its helpers read; the played episode is the locally stored one.
    val currentEpisode = localEpisodeFlow
    val playingPosition = positionText
    val playingDuration = formattedPosition
    /**
     * Converts the fraction to a whole percentage, e.g. 0.456 becomes 45.
     */
    val playingProgress = progressFraction.map { (it * 100).toInt() }
    val posterArt = currentEpisode.map { it?.artworkUrl.orEmpty() }
    // 0 shows the default artwork: the episode has no artwork of its own.
    val isLandscapeArtwork = currentEpisode.map { if (it?.artworkUrl.isNullOrBlank()) 0 else 1 }
    // A download id is stored from enqueue until the download succeeds or fails.
    val isDownloading = localEpisodeFlow.map { it?.downloadId != null }
    // NaN while no download runs.
    val downloadProgressBus = downloadProgress.mapLiveData { it?.toFloat() ?: Float.NaN }

    /**
     * Alias of onUIEvent.
     */
    fun onEvent(event: UIEvent) = onUIEvent(event)

    init {
        // loadData runs to completion before the handler's state is collected, because both steps
        // run in order in the same coroutine.
        viewModelScope.launch {
            loadData(false)
            simpleMediaServiceHandler.state.collect { state ->
                when (state) {
                    is SimpleMediaState.Buffering -> updatePosition(state.progress)
                    // A reset of the player also puts the screen back into its loading state.
                    SimpleMediaState.Initial -> uiState.value = UIState.Initial
                    is SimpleMediaState.Playing -> isPlaying.value = state.isPlaying
                    is SimpleMediaState.Progress -> updatePosition(state.progress)
                    is SimpleMediaState.Ready -> {
                        // The duration must be stored before progress arrives, because
                        // updatePosition divides by it.
                        durationMs.value = state.duration
                        uiState.value = UIState.Ready
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // viewModelScope is already cancelled when onCleared runs, so the Stop event is sent from
        // a separate Main scope.
        CoroutineScope(Dispatchers.Main).launch {
            simpleMediaServiceHandler.handleEvent(PlayerEvent.Stop)
        }
    }

    /**
     * Written when a download starts and read by restartPlayback to decide whether to resume
     * playing.
     */
    private var resumeAfterDownload = false

    /**
     * Pauses playback if it is running and enqueues the file with DownloadManager. It saves the
     * episode with the download id and then starts a polling loop. It returns once the loop is
     * launched and does not wait for the download.
     */
    private suspend fun downloadLocalEpisode(
        episode: CoachingCallEpisode,
        shareAfterDownload: Boolean,
    ) {
        val restartPlayback = isPlaying.value

        if (restartPlayback) {
            // PlayPause toggles, so it is sent only when playing, which pauses the player.
            simpleMediaServiceHandler.handleEvent(PlayerEvent.PlayPause)
        }
        resumeAfterDownload = restartPlayback

        val context = getApplication<App>()

        val cacheDir = File(context.getExternalFilesDir("audio_cache"), "curriculum")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // Runs of any characters other than letters, digits, backslash, dot and underscore become
        // one underscore, e.g. "Call #3: Goals" becomes "Call_3_Goals".
        val safeTitle = episode.title.replace("[^a-zA-Z0-9\\\\._]+".toRegex(), "_")
        // The extension is the text after the last dot of the name guessed from the URL, e.g.
        // "episode.mp3" gives "mp3".
        val extension =
            URLUtil.guessFileName(episode.mediaUrl, null, null).split(".").lastOrNull()
        val cacheFile = File(cacheDir, "$safeTitle.${extension ?: "m4a"}")

        if (cacheFile.exists()) {
            // A file left by an earlier download of the same title is removed before the new
            // download is enqueued.
            cacheFile.delete()
        }

        // The media URL must be non-null here, or this throws before anything is enqueued.
        val uri = episode.mediaUrl!!.toUri()
        val request = DownloadManager.Request(uri)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setAllowedOverRoaming(true)
            .setAllowedOverMetered(true)
            .apply {
                // The charging and idle requirements are set only where the platform offers these
                // setters, API 24 and above.
                if (isAtLeastN()) {
                    setRequiresCharging(false)
                    setRequiresDeviceIdle(false)
                }
            }
            .setTitle(episode.title)
            .setDescription(context.getString(R.string.app_name))
            .setDestinationUri(Uri.fromFile(cacheFile))

        // If the service is missing, nothing is enqueued: the episode is saved with a null id and
        // no polling starts.
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?

        val id = downloadManager?.enqueue(request)

        val downloadUri = cacheFile.toUri().toString()

        // Saving the download id first makes isDownloading true and blocks the direct share path
        // until the download ends.
        userStorage.saveCoachingCallEpisode(
            episode.copy(
                isDownloadedLocally = false,
                downloadId = id,
                downloadUri = downloadUri,
            )
        )

        // The saved record is read back so the later success or failure copies start from what was
        // stored.
        val localEpisode = userStorage.observeCourses().first()

        // Polling runs only when a download was actually enqueued and a stored episode exists.
        if (id != null && downloadManager != null && localEpisode != null) {
            downloadProgress.emit(0)

            // Poll the download manager once a second until the download succeeds or fails
            viewModelScope.launch {
                // The loop belongs to viewModelScope, so clearing the view model stops polling
                // even if the download continues.
                while (isActive) {
                    val cursor =
                        downloadManager.query(DownloadManager.Query().setFilterById(id))

                    if (cursor.moveToFirst()) {
                        val statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

                        if (statusColumn >= 0) {
                            when (cursor.getInt(statusColumn)) {
                                DownloadManager.STATUS_RUNNING -> {
                                    val totalColumn =
                                        cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)

                                    if (totalColumn >= 0) {
                                        val total = cursor.getLong(totalColumn)
                                        // A total of zero or less means the size is not yet known,
                                        // so no progress is emitted for that poll.
                                        if (total > 0) {
                                            val downloadedColumn =
                                                cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)

                                            if (downloadedColumn >= 0) {

                                                val downloaded = cursor.getLong(downloadedColumn)
                                                // Bytes downloaded times 100 over total, e.g.
                                                // 3,500,000 of 10,000,000 bytes gives 35.
                                                val progress = ((downloaded * 100) / total).toInt()
                                                downloadProgress.emit(progress)
                                            }
                                        }
                                    }
                                }

                                // On success the file is copied from the external cache into
                                // internal files/audio, and the cache copy is deleted.
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    downloadProgress.emit(100)
                                    val localFileUri = try {
                                        val exportDir = File(context.filesDir, "audio")
                                        if (!exportDir.exists()) {
                                            exportDir.mkdirs()
                                        }
                                        val exportFile = File(exportDir, cacheFile.name)
                                        // copyTo does not overwrite, so an existing export file
                                        // with the same name throws and falls into the catch
                                        // below.
                                        withContext(Dispatchers.IO) { cacheFile.copyTo(exportFile) }
                                        val uri = exportFile.toUri().toString()
                                        cacheFile.delete()
                                        uri
                                    } catch (_: Throwable) {
                                        showErrorBus.emit(DownloadEpisodeError())
                                        null
                                    }
                                    // The episode counts as downloaded only if the copy gave a
                                    // URI; the download id is cleared in both cases.
                                    userStorage.saveCoachingCallEpisode(
                                        localEpisode.copy(
                                            isDownloadedLocally = localFileUri != null,
                                            downloadId = null,
                                            downloadUri = localFileUri,
                                        )
                                    )

                                    downloadProgress.emit(null)

                                    // When the copy failed, the loop ends without sharing or
                                    // reloading the media.
                                    if (localFileUri == null) {
                                        cursor.close()
                                        return@launch
                                    }

                                    if (shareAfterDownload) {
                                        withContext(Dispatchers.Main) {
                                            // The authority must match a FileProvider declared as
                                            // the package name plus ".provider" for the internal
                                            // audio folder.
                                            val uri =
                                                FileProvider.getUriForFile(
                                                    context, "${context.packageName}.provider",
                                                    localFileUri.toUri().toFile()
                                                )
                                            val intent = Intent(Intent.ACTION_SEND).apply {
                                                setDataAndType(uri, "audio/*")
                                                putExtra(Intent.EXTRA_STREAM, uri)
                                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                            }
                                            startActivityBus.emit(Intent.createChooser(intent, null))
                                        }
                                        // Waits a second after sending the share intent before
                                        // playback is reloaded.
                                        delay(1000)
                                    }
                                    // Reloads the media, which now points at the internal file,
                                    // and seeks back to the saved position.
                                    this@CoachingCallsPlayerViewModel.restartPlayback()
                                    cursor.close()
                                    return@launch
                                }

                                DownloadManager.STATUS_FAILED -> {
                                    // Clearing all download fields lets the episode be downloaded
                                    // again and turns isDownloading off.
                                    userStorage.saveCoachingCallEpisode(
                                        localEpisode.copy(
                                            isDownloadedLocally = false,
                                            downloadId = null,
                                            downloadUri = null,
                                        )
                                    )

                                    downloadProgress.emit(null)
                                    showErrorBus.emit(DownloadEpisodeError())
                                    cursor.close()
                                    return@launch
                                }
                            }
                        }
                    }
                    // The cursor is closed on every pass. An empty result or a missing status
                    // column simply leads to another poll a second later.
                    cursor.close()
                    delay(1000)
                }
            }
        }
    }

    /**
     * The fetch flag is passed straight to fetchLatestCoachingCall; the media is then loaded from
     * whatever episode is stored.
     */
    private suspend fun loadData(fetch: Boolean) {
        curriculumManager.fetchLatestCoachingCall(fetch)
        loadMedia()
    }

    private suspend fun loadMedia() {
        // With no stored episode, the player is left untouched.
        val episode = localEpisodeFlow.firstOrNull() ?: return

        val audioSource =
            when (episode.isDownloadedLocally && episode.downloadUri != null) {
                true -> episode.downloadUri
                false -> episode.streamingUrl
            }

        val mediaMetaData = MediaMetadata.Builder()
            .setMediaType(MediaMetadata.MEDIA_TYPE_AUDIO_BOOK_CHAPTER)
            .setTitle(episode.title)
            .setArtist(getApplication<App>().getString(R.string.app_name))
            .build()

        val mediaItem = MediaItem.Builder()
            .setUri(audioSource?.toUri())
            .setMediaMetadata(mediaMetaData)
            .build()

        // The item is replaced and then prepared; the handler's state stream later reports Ready
        // with the duration.
        simpleMediaServiceHandler.player.setMediaItem(mediaItem)
        simpleMediaServiceHandler.player.prepare()
    }

    fun onUIEvent(event: UIEvent) {
        viewModelScope.launch {
            when (event) {
                UIEvent.Backward -> simpleMediaServiceHandler.handleEvent(PlayerEvent.Backward)
                UIEvent.Forward -> simpleMediaServiceHandler.handleEvent(PlayerEvent.Forward)

                UIEvent.PlayPause -> {
                    // At the end of the track while paused, playback seeks to the start and plays
                    // instead of toggling.
                    if (progressFraction.value >= 1f && !isPlaying.value) {
                        simpleMediaServiceHandler.handleEvent(PlayerEvent.UpdateProgress(0f))
                        simpleMediaServiceHandler.handleEvent(PlayerEvent.Play)
                    } else {
                        simpleMediaServiceHandler.handleEvent(PlayerEvent.PlayPause)
                    }
                }

                UIEvent.Play -> simpleMediaServiceHandler.handleEvent(PlayerEvent.Play)
                UIEvent.Pause -> simpleMediaServiceHandler.handleEvent(PlayerEvent.Pause)

                is UIEvent.UpdateProgress -> {
                    // The fraction is set at once, before the player reports its new position.
                    progressFraction.value = event.newProgress
                    simpleMediaServiceHandler.handleEvent(PlayerEvent.UpdateProgress(event.newProgress))
                }

                UIEvent.SwitchToNewEpisode -> {
                    // Stops playback and shows the loading state, then fetches with the flag set
                    // to true and loads the new episode.
                    simpleMediaServiceHandler.handleEvent(PlayerEvent.Stop)
                    uiState.value = UIState.Initial
                    loadData(true)
                }

                UIEvent.CheckForNewEpisode -> {
                    // The loading state stays for at least one second, e.g. a fetch of 300 ms is
                    // followed by a wait of 700 ms.
                    val now = System.currentTimeMillis()
                    uiState.value = UIState.Initial

                    val result = curriculumManager.fetchLatestCoachingCall(false)

                    if (result is ErrorResult) {
                        showErrorBus.emit(DownloadEpisodeError())
                    }

                    val diff = System.currentTimeMillis() - now
                    if (diff < 1000) {
                        delay(1000 - diff)
                    }

                    uiState.value = UIState.Ready
                }

                UIEvent.DownloadEpisode -> {
                    // Reads the stored local episode and starts a download only if it is not
                    // already downloaded.
                    val remoteEpisode = localEpisodeFlow.first()

                    if (remoteEpisode != null && remoteEpisode.isDownloadedLocally.not()) {
                        downloadLocalEpisode(
                            episode = remoteEpisode,
                            shareAfterDownload = false
                        )
                    }
                }

                UIEvent.SaveToFiles -> {
                    val remoteEpisode = localEpisodeFlow.first()

                    if (remoteEpisode != null) {
                        val isDownloadedLocally = remoteEpisode.isDownloadedLocally
                        val downloadUri = remoteEpisode.downloadUri

                        // Neither flagged nor URI set: download, then share. URI set and no
                        // download running: share it directly. Otherwise nothing happens.
                        if (!isDownloadedLocally && downloadUri == null) {
                            downloadLocalEpisode(
                                episode = remoteEpisode,
                                shareAfterDownload = true
                            )
                        } else if (downloadUri != null && remoteEpisode.downloadId == null) {
                            val context = getApplication<App>()
                            withContext(Dispatchers.Main) {
                                val uri =
                                    FileProvider.getUriForFile(context, "${context.packageName}.provider", downloadUri.toUri().toFile()
                                    )

                                val intent = Intent(Intent.ACTION_SEND).apply {
                                    setDataAndType(uri, "audio/*")
                                    putExtra(Intent.EXTRA_STREAM, uri)
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }

                                startActivityBus.emit(Intent.createChooser(intent, null))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Progress is in milliseconds, e.g. 30000 of a 120000 duration gives 0.25 and "0:30"; zero or
     * less gives 0.
     */
    private fun updatePosition(progress: Long) {
        progressFraction.value =
            when (progress > 0) {
                true -> progress / durationMs.value.toFloat()
                false -> 0f
            }
        positionText.value = formatTime(progress)
    }

    // Reloads the media after a download and seeks back to where playback was
    private suspend fun restartPlayback() {
        // The fraction is saved before the reset, because loadMedia and the new player state
        // overwrite it.
        val progress = progressFraction.value
        progressFraction.value = -1f
        positionText.value = "--:--"
        durationMs.emit(-1L)
        loadMedia()
        // Waits half a second after preparing before seeking to the saved fraction.
        delay(500)
        simpleMediaServiceHandler.handleEvent(PlayerEvent.UpdateProgress(progress))
        // Sends PlayPause only if playback was running when the download began, which resumes it.
        if (resumeAfterDownload) {
            simpleMediaServiceHandler.handleEvent(PlayerEvent.PlayPause)
        }
    }

    /**
     * Minutes are not wrapped into hours, e.g. 3,725,000 ms gives 62 minutes and 3725 − 3720 = 5
     * seconds, so "62:05".
     */
    fun formatTime(milliseconds: Long): String {
        val minutes = TimeUnit.MINUTES.convert(milliseconds, TimeUnit.MILLISECONDS)
        val seconds = TimeUnit.SECONDS.convert(milliseconds, TimeUnit.MILLISECONDS) -
                TimeUnit.SECONDS.convert(1, TimeUnit.MINUTES) * minutes
        return "%d:%02d".format(minutes, seconds)
    }
}

/**
 * These private extensions map the view model's storage calls onto the UserStorage methods for the
 * latest and the local coaching-call episode.
 */
private fun UserStorage.observeRemoteCoachingCall() = observeCoachingCallLatestEpisode()
private fun UserStorage.observeCourses() = observeCoachingCallLocalEpisode()
private suspend fun UserStorage.saveCoachingCallEpisode(episode: CoachingCallEpisode) =
    saveCoachingCallLocalEpisode(episode)
