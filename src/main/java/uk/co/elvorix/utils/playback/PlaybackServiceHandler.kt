/*
 * Turns ExoPlayer callbacks and PlayerEvents into one StateFlow of SimpleMediaState. The handler
 * registers itself as a listener when built. Buffering and ready callbacks emit the position or
 * the duration. Changes to isPlaying emit Playing and either start a 500 ms progress ticker on the
 * Main dispatcher as a child of job, or cancel it. handleEvent maps events onto player calls and
 * reuses the same stop and start helpers.
 */
package uk.co.elvorix.utils.playback

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PlaybackServiceHandler constructor (
    private val exoPlayer: ExoPlayer
) : Player.Listener {

    /**
     * StateFlow keeps only the latest value and drops one equal to the current one, so a second
     * Playing(false) in a row reaches no collector.
     */
    private val _simpleMediaState = MutableStateFlow<SimpleMediaState>(SimpleMediaState.Initial)

    val simpleMediaState = _simpleMediaState.asStateFlow()
    /**
     * Returns the same read-only flow as simpleMediaState.
     */
    val state get() = simpleMediaState
    val player: ExoPlayer get() = exoPlayer

    init {
        exoPlayer.addListener(this)
    }

    /**
     * Parent of the ticker coroutines; only its children are ever cancelled, so it stays active
     * for later launches.
     */
    private val job = Job()

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Idle and ended states emit nothing, so the last emitted value stays in place.
        when(playbackState) {
            Player.STATE_BUFFERING -> _simpleMediaState.value = SimpleMediaState.Buffering(exoPlayer.currentPosition)
            Player.STATE_READY -> _simpleMediaState.value = SimpleMediaState.Ready(exoPlayer.duration)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        _simpleMediaState.value = SimpleMediaState.Playing(isPlaying = isPlaying)
        if(isPlaying) {
            // Cancelling first ensures that this path never runs two tickers at once.
            job.cancelChildren()
            GlobalScope.launch(Dispatchers.Main + job) {
                startProgressUpdate()
            }
        } else {
            // This emits Playing(false) again, and the flow drops it because it equals the value
            // set just above.
            stopProgressUpdate()
        }
    }


    private fun stopProgressUpdate() {
        job.cancelChildren()

        _simpleMediaState.value = SimpleMediaState.Playing(isPlaying = false)
    }

    /**
     * Emits the current position every 500 ms and never returns on its own; it ends only when the calling
     * coroutine is cancelled.
     */
    private suspend fun startProgressUpdate() {
        while(true) {
            delay(500)
            _simpleMediaState.value = SimpleMediaState.Progress(exoPlayer.currentPosition)
        }
    }

    suspend fun handleEvent(event: PlayerEvent) {
        when(event) {
            PlayerEvent.Backward -> exoPlayer.seekBack()
            PlayerEvent.Forward -> exoPlayer.seekForward()
            PlayerEvent.PlayPause -> {
                if (exoPlayer.isPlaying) {
                    exoPlayer.pause()
                    stopProgressUpdate()
                } else {
                    exoPlayer.play()
                    _simpleMediaState.value = SimpleMediaState.Playing(isPlaying = true)
                    startProgressUpdate()
                }
            }

            // Only the ticker stops and Playing(false) is emitted, while the player itself keeps
            // its state.
            PlayerEvent.Stop -> stopProgressUpdate()
            is PlayerEvent.UpdateProgress -> {
                // Scales the duration by newProgress: with 200000 and 0.25 it seeks to 50000.
                exoPlayer.seekTo((exoPlayer.duration * event.newProgress).toLong())
            }

            // Unlike PlayPause, Pause acts only when isPlaying is true and Play only when it is false.
            PlayerEvent.Pause -> {
                if(exoPlayer.isPlaying) {
                    exoPlayer.pause()
                    stopProgressUpdate()
                }
            }
            PlayerEvent.Play -> {
                if(!exoPlayer.isPlaying) {
                    exoPlayer.play()
                    startProgressUpdate()
                }
            }
        }
    }

}
