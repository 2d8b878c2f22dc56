package uk.co.elvorix.ui.coaching_calls

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.roundToInt
import uk.co.elvorix.utils.isAtLeastN

/**
 * Fragment for controlling coaching call playback.
 */
@AndroidEntryPoint
class CoachingCallsPlayerFragment :
    PlayerFragment<CoachingCallsPlayerViewModel>(
        CoachingCallsPlayerViewModel::class,
    ) {
    /**
     * Collection runs only while at least STARTED, is cancelled on stop and restarts on the next
     * start.
     */
    private suspend fun observePlaying() =
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.playingState.collectLatest { isPlaying ->
                updatePlaying(playing = isPlaying)
            }
        }

    private suspend fun observeTitle() =
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.title.collectLatest { title -> binding.titleText.text = title }
        }

    private suspend fun observeSubtitle() =
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.subtitle.collectLatest { subtitle -> binding.subtitleText.text = subtitle }
        }

    private suspend fun observeProgress() =
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Updates are ignored while the user is seeking, so the bar does not jump away from
            // the drag position.
            viewModel.progress.collectLatest { progress ->
                if (!isSeeking) {
                    binding.progressBar.run {
                        if (isAtLeastN()) {
                            // Animated progress updates are only available from API 24
                            setProgress((progress * 100).roundToInt(), true)
                        } else {
                            // The fraction is scaled to whole percent, e.g. 0.257 becomes 26.
                            this.progress = (progress * 100).roundToInt()
                        }
                    }
                    // A value of 1.0 or more marks the end, so the pre-seek playing flag is reset.
                    if (progress >= 1.0f) {
                        wasPlayingBeforeSeek = false
                    }
                }
            }
        }
}
