/*
 * Drives the coaching-call player screen by wiring CoachingCallsPlayerViewModel to the views. In
 * onViewCreated it collects the view-model flows and LiveData buses to update the time labels,
 * seek bar, play/pause button, artwork and download overlay. User input goes back either as
 * UIEvent calls or through CoachingCallsClickListener, which receives the fragment and an integer
 * code. The first non-blank poster-art URL starts PlaybackService, and onDestroy stops it. Seeking
 * relies on two flags: isSeeking blocks progress updates during a drag, and wasPlayingBeforeSeek
 * decides whether playback resumes afterwards.
 */
package uk.co.elvorix.ui.coaching_calls

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.CoachingCallsPlayerPopupWindowBinding
import uk.co.elvorix.databinding.FragmentCoachingCallsPlayerBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.BaseActivity
import uk.co.elvorix.utils.applyFullscreenFlags
import uk.co.elvorix.utils.isAtLeastR
import uk.co.elvorix.utils.playback.PlaybackService
import kotlin.math.roundToLong

/**
 * Fragment for controlling coaching call playback.
 */
@AndroidEntryPoint
class CoachingCallsPlayerFragment :
    Hilt_CoachingCallsPlayerFragment<FragmentCoachingCallsPlayerBinding>(
        FragmentCoachingCallsPlayerBinding::inflate,
    ),
    SeekBar.OnSeekBarChangeListener {

    /**
     * Overrides a property declared by the base class; Hilt supplies the value through field
     * injection.
     */
    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    val viewModel: CoachingCallsPlayerViewModel by viewModels()

    /**
     * Created in onViewCreated and dismissed and cleared in onDestroyView, so it exists only while
     * the view does.
     */
    var popupWindow: PopupWindow? = null

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. While it is set,
     * playingProgress emissions are ignored so the bar does not jump away from the user's finger.
     * setControlsEnabled(false) also clears it.
     */
    private var isSeeking: Boolean = false

    /**
     * Captured when a drag starts, because the drag pauses playback; on release it decides whether
     * Play is sent again.
     */
    private var wasPlayingBeforeSeek: Boolean = false

    /**
     * Lives on the fragment rather than the view, so a recreated view does not start the service a
     * second time; onDestroy resets it.
     */
    var isServiceStarted: Boolean = false

    // ===========================================================================
    // LIFECYCLE METHODS
    // ===========================================================================

    override fun onDestroy() {
        // Stopping here, rather than in onDestroyView, keeps playback running across view
        // recreation for as long as this fragment instance exists.
        requireContext().stopService(
            Intent(requireContext(), PlaybackService::class.java),
        )
        isServiceStarted = false
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The popup's content was inflated for this view, so it is dismissed and released together
        // with the view.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    override fun onResume() {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        val baseActivity = requireActivity() as BaseActivity<*>
        // Turns fullscreen flags on while the screen is visible; onPause passes false, false to
        // turn them off again.
        applyFullscreenFlags(
            baseActivity,
            baseActivity.window,
            true,
            true,
        )
        // Below Android R the status bar colour is set directly: white while resumed, then back to
        // the blue in onPause.
        if (!isAtLeastR) {
            baseActivity.window.statusBarColor = Color.WHITE
        }
        super.onResume()
    }

    override fun onPause() {
        val baseActivity = requireActivity() as BaseActivity<*>
        applyFullscreenFlags(
            baseActivity,
            baseActivity.window,
            false,
            false,
        )
        if (!isAtLeastR) {
            baseActivity.window.statusBarColor = ContextCompat
                .getColor(baseActivity, R.color.rnt_blue_600)
        }
        super.onPause()
    }

    @Suppress("MagicNumber")
    @SuppressLint("InflateParams")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated with no parent, hence the InflateParams suppression, because the popup and not
        // the fragment's hierarchy owns this view.
        val popupWindowBinding = CoachingCallsPlayerPopupWindowBinding
            .bind(
                LayoutInflater.from(binding.root.context).inflate(
                    R.layout.coaching_calls_player_popup_window,
                    null,
                    false,
                ),
            )
        // Code 2 is also attached to the download button in setControlsEnabled, so both lead to
        // the same handling in the listener.
        popupWindowBinding.newEpisode.setOnClickListener(
            CoachingCallsClickListener(this, 1),
        )
        popupWindowBinding.download.setOnClickListener(
            CoachingCallsClickListener(this, 2),
        )
        popupWindowBinding.saveToFiles.setOnClickListener(
            CoachingCallsClickListener(this, 3),
        )
        // The final true makes the popup focusable.
        popupWindow = PopupWindow(
            popupWindowBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true,
        )

        startShimmer()

        // Pin the artwork container to the width it was laid out with
        binding.artworkContainer.doOnLayout { container ->
            val artworkContainerWidth = container.measuredWidth
            // The cast requires the container's parent to be a FrameLayout; any other parent
            // throws at layout time.
            val artworkContainerLayoutParams = container.layoutParams as
                    FrameLayout.LayoutParams

            // For example, if the container first lays out at 360 px wide, its width is fixed at
            // 360 px, and later content cannot change it.
            artworkContainerLayoutParams.width = artworkContainerWidth

            container.layoutParams = artworkContainerLayoutParams
        }
        setControlsEnabled(enabled = true)
        binding.options.setOnClickListener(CoachingCallsClickListener(this, 0))
        // Removing the thumb and its offset lets the track use the full bar width with no inset at
        // either end.
        binding.seekBar.setThumb(null)
        binding.seekBar.thumbOffset = 0

        viewModel.showErrorBus.observe2(viewLifecycleOwner) { message ->
            showError(message)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the previous block when a new value arrives. Every coroutine
            // launched here uses viewLifecycleOwner's scope, so it ends when the view is
            // destroyed.
            viewModel.playingPosition.collectLatest { position ->
                binding.progress.text = position
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLandscapeArtwork.collectLatest { isLandscape ->
                binding.ImageViewDefaultArtwork.visibility = when (isLandscape) {
                    0 -> {
                        View.VISIBLE
                    }

                    else -> View.INVISIBLE
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.posterArt.collectLatest { url ->
                if (!isServiceStarted && url.isNotBlank()) {
                    isServiceStarted = true

                    requireContext().startService(
                        Intent(
                            requireContext(),
                            PlaybackService::class.java,
                        ),
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isPlaying.collectLatest { isPlaying ->
                if (isPlaying) {
                    binding.pauseButtonOverlay.apply {
                        animate().scaleX(1.0f).scaleY(1.0f).alpha(1f)
                            .setDuration(150).start()
                    }.setImageResource(R.drawable.ic_pause)
                } else {
                    binding.pauseButtonOverlay.apply {
                        animate().scaleX(1.2f).scaleY(1.2f).alpha(1f)
                            .setDuration(150).start()
                    }.setImageResource(R.drawable.ic_play)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.playingProgress.collectLatest { value ->
                when (isSeeking) {
                    true -> {}
                    else -> binding.seekBar.progress = value
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.playingDuration.collectLatest { duration ->
                binding.duration.text = duration
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isDownloading.collectLatest { isDownloading ->
                binding.downloadButton.isEnabled = !isDownloading

                // GONE removes the overlay from the layout entirely, not just from view.
                when (isDownloading) {
                    true -> binding.downloadingOverlay.visibility = View.VISIBLE
                    else -> binding.downloadingOverlay.visibility = View.GONE
                }
            }
        }

        viewModel.downloadProgressBus.observe2(viewLifecycleOwner) { progress ->
            val formattedProgress = when (progress.isNaN()) {
                true -> "-"
                else -> String.format(Locale.UK, "%d%%", progress.toInt())
            }
            binding.downloadingText.text = formattedProgress
        }

        // The emitted intent (a share chooser) is copied and started.
        viewModel.startActivityBus.observe2(viewLifecycleOwner) { action ->
            startActivity(Intent(action))
        }

        // Each collector suspends for as long as it collects, so each needs its own coroutine to
        // run side by side.
        viewLifecycleOwner.lifecycleScope.launch { collectEpisodes() }
        viewLifecycleOwner.lifecycleScope.launch { collectUiState() }
        // isPlaying is also collected above for the icon. This second collection runs only while
        // the fragment is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch { observePlaying() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isNewerEpisodeAvailable.collectLatest { binding.options.isVisible = it }
        }
    }

    // ===========================================================================
    // BASE METHODS
    // ===========================================================================

    override fun applyInsets(windowInsets: WindowInsetsCompat) {
        // Only on Android R and above is the root padded by the system-bar insets; on older
        // versions this method changes nothing.
        if (isAtLeastR) {
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom,
            )
        }
    }
    // ===========================================================================
    // VIEW METHODS
    // ===========================================================================

    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only changes the label; no seek happens until release. progress is treated as a
        // percentage, so 37 with a 600000 ms duration previews 222000 ms.
        if (fromUser) {
            val total = viewModel.durationMs.value
            val percent = progress / 100.0
            val previewMs = (total * percent).roundToLong()
            binding.progress.text = viewModel.formatTime(previewMs)
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar) {
        // Read before Pause is sent, since sending Pause may change isPlaying.
        wasPlayingBeforeSeek = viewModel.isPlaying.value
        viewModel.onUIEvent(UIEvent.Pause)
        isSeeking = true
        binding.progressFrame.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200)
            .start()
    }

    override fun onStopTrackingTouch(bar: SeekBar) {
        // Cleared first so playingProgress updates reach the bar again once the new position is
        // sent.
        isSeeking = false
        val progress = bar.progress
        val max = bar.max
        // Float division turns the bar position into a fraction, so 25 out of 100 sends 0.25.
        val percent = progress.toFloat() / max
        viewModel.onUIEvent(UIEvent.UpdateProgress(percent))

        if (wasPlayingBeforeSeek) {
            viewModel.onUIEvent(UIEvent.Play)
        }
        binding.progressFrame.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
    }

    /**
     * Enabling attaches the click and seek listeners and sets active tints. Disabling detaches
     * them and greys the buttons. The options button is only enabled or disabled here; its
     * listener comes from onViewCreated.
     */
    fun setControlsEnabled(enabled: Boolean) {
        if (enabled) {
            binding.pauseButtonOverlay.setOnClickListener(
                CoachingCallsClickListener(this, 5),
            )
            binding.nextButton.setOnClickListener(
                CoachingCallsClickListener(this, 6),
            )
            binding.prevButton.setOnClickListener(
                CoachingCallsClickListener(this, 7),
            )
            binding.downloadButton.setOnClickListener(
                CoachingCallsClickListener(this, 2),
            )
            binding.fileOrigin.setOnClickListener(
                CoachingCallsClickListener(this, 8),
            )
            binding.seekBar.setOnSeekBarChangeListener(this)

            val color = ContextCompat.getColorStateList(
                binding.root.context,
                R.color.player_transport_controls_color,
            )

            binding.prevButton.imageTintList = color
            binding.nextButton.imageTintList = color
            binding.downloadButton.imageTintList = color

            binding.pauseButtonOverlay.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(binding.root.context, R.color.rnt_teal_500),
            )

            binding.pauseButtonOverlay.isEnabled = true
            binding.downloadButton.isEnabled = true
            binding.nextButton.isEnabled = true
            binding.prevButton.isEnabled = true
            binding.fileOrigin.isEnabled = true
            binding.options.isEnabled = true
        } else {
            binding.pauseButtonOverlay.setOnClickListener(null)
            binding.nextButton.setOnClickListener(null)
            binding.prevButton.setOnClickListener(null)
            binding.downloadButton.setOnClickListener(null)
            binding.fileOrigin.setOnClickListener(null)
            binding.seekBar.setOnSeekBarChangeListener(null)
            isSeeking = false

            val disabled = ColorStateList.valueOf(
                ContextCompat.getColor(binding.root.context, R.color.rnt_grey_500),
            )

            binding.prevButton.imageTintList = disabled
            binding.nextButton.imageTintList = disabled
            binding.downloadButton.imageTintList = disabled
            binding.pauseButtonOverlay.imageTintList = disabled

            binding.pauseButtonOverlay.isEnabled = false
            binding.downloadButton.isEnabled = false
            binding.nextButton.isEnabled = false
            binding.prevButton.isEnabled = false
            binding.fileOrigin.isEnabled = false
            binding.options.isEnabled = false
        }
    }

    // Starts the thumbnail shimmer and shows grey placeholders while loading
    fun startShimmer() {
        // Calls showShimmer on the thumbnail view itself.
        binding.ImageViewArtistThumbnail.run {
            showShimmer()
        }
        binding.shimmer.showShimmer()
        binding.ProgressShimmer.setBackgroundResource(R.color.rnt_grey_300)
        binding.artistSkeleton.setBackgroundResource(R.color.rnt_grey_300)
    }

    /**
     * repeatOnLifecycle is called on the fragment, so collection restarts each time the fragment
     * reaches STARTED and is cancelled when it drops below. The call runs inside
     * viewLifecycleOwner's scope, so it also ends when the view is destroyed.
     */
    private suspend fun observePlaying() =
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.isPlaying.collectLatest { isPlaying ->
                updatePlayingState(isPlaying = isPlaying)
            }
        }
}

/**
 * Wraps a Kotlin lambda in an Observer so call sites can pass a trailing lambda; it is private to
 * this file.
 */
private fun <T> LiveData<T>.observe2(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner, Observer(observer))
