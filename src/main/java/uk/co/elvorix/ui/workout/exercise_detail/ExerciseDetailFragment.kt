/*
 * Shows one exercise of a workout. It reads the workout, slot and exercise ids and a date from the
 * arguments, hands them to ExerciseDetailViewModel, and renders the photo, a looping HLS video,
 * the rep range, the steps and the recorded sets. Control runs from onViewCreated to the
 * view-model's init and then initData. initData waits for isInitialised, starts the item, sets,
 * status and notes observers once, and calls bindRecords on each trainingLogRecords emission. The
 * player is built in onViewCreated, paused in onPause and released in onDestroyView. Notes are
 * handed to the parent WorkoutViewModel on each pause.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.BasePlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.listeners.DispatchingClickListener
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentExerciseDetailBinding
import uk.co.elvorix.model.TrainingLogSetRecord
import uk.co.elvorix.model.WorkoutStatus
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.workout.WorkoutViewModel
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.isAtLeastT
import uk.co.elvorix.utils.setVisible
import uk.co.elvorix.utils.show
import uk.co.elvorix.utils.throttleLatest as toUiFlow

/**
 * Hilt injects windowInsetsBus into this fragment, and the generic base inflates
 * FragmentExerciseDetailBinding through the passed reference.
 */
@AndroidEntryPoint
class ExerciseDetailFragment : Hilt_ExerciseDetailFragment<FragmentExerciseDetailBinding>(FragmentExerciseDetailBinding::inflate) {

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    val exerciseDetailViewModel: ExerciseDetailViewModel by viewModels()
    /**
     * The owner is the parent fragment, so this instance lives in the parent's ViewModelStore and
     * is shared with any fragment asking that same owner.
     */
    private val workoutViewModel: WorkoutViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val stepsAdapter = ExerciseStepsAdapter()
    /**
     * Weight and reps edits made in a set row come back through these two callbacks.
     */
    val setsAdapter = ExerciseSetsAdapter(::onWeightChanged, ::onRepsChanged)

    /**
     * This is assigned only in onViewCreated, so onPause or onDestroyView running before that
     * would throw on the uninitialised lateinit.
     */
    lateinit var player: Player

    /**
     * isInitialised can emit true again each time collection restarts after STARTED, so this flag
     * keeps initDataObservers to one call per fragment instance.
     */
    private var dataObserversStarted = false

    /** The exercise view model under the name the bind code and click listeners use. */
    val viewModel: ExerciseDetailViewModel get() = exerciseDetailViewModel

    /**
     * Java callers see this method as parentWorkoutViewModel().
     */
    @JvmName("parentWorkoutViewModel")
    fun getWorkoutViewModel(): WorkoutViewModel = workoutViewModel

    /**
     * The fragment applies no insets of its own.
     */
    override fun applyInsets(windowInsets: WindowInsetsCompat) {}

    override fun onPause() {
        with(exerciseDetailViewModel) {

            // The text is read before super.onPause, and it is passed with
            // workoutViewModel::onExerciseNoteUpdated on every pause.
            val notes = binding.notesEdit.text?.toString()
            setNotes(notes, workoutViewModel::onExerciseNoteUpdated)
        }

        super.onPause()

        // The player is always the ExoPlayer built in onViewCreated, so the cast holds. Clearing
        // playWhenReady pauses it, and it stays paused until btnPlayPause calls play().
        if ((player as BasePlayer).isPlaying)
            (player as BasePlayer).playWhenReady = false
    }

    override fun onDestroyView() {
        // Releasing here pairs with the new ExoPlayer built in the next onViewCreated.
        player.release()

        super.onDestroyView()
    }

    @androidx.annotation.OptIn(UnstableApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Init Steps
            instructionsRecycler.layoutManager = LinearLayoutManager(root.context)
            instructionsRecycler.adapter = stepsAdapter

            // Init Sets
            recordedSetsRecycler.layoutManager = LinearLayoutManager(root.context)
            recordedSetsRecycler.adapter = setsAdapter

            // Init Fullscreen Video
            player = ExoPlayer.Builder(requireContext()).build()
            playerView.player = player
            // Entering fullscreen requests landscape and leaving it requests portrait. A detached
            // fragment has no activity, so nothing changes.
            playerView.setFullscreenButtonClickListener { isFullscreen ->
                activity?.requestedOrientation = if (isFullscreen)
                    ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            // The clip loops instead of stopping at its end.
            player.repeatMode = Player.REPEAT_MODE_ALL
        }

        with(requireArguments()) {

            val workoutId = this.getInt(WORKOUT_ID)
            val slotId = getInt(SLOT_ID)
            val exerciseId = getInt(EXERCISE_ID)
            // On API 33 and later the typed lookup is used and !! throws if DATE is missing. The
            // older cast also fails on null. getInt returns 0 for a missing id.
            val date = if(isAtLeastT())
                getSerializable(DATE, LocalDate::class.java)!!
            else
                @Suppress("DEPRECATION") getSerializable(DATE) as LocalDate

            // The ids and date are stored on the view-model before init runs.
            with(exerciseDetailViewModel) {
                this.workoutId = workoutId
                this.slotId = slotId
                this.exerciseId = exerciseId
                this.date = date

                // No need to wait for video to be init before proceeding
                checkOrFetchVideo(exerciseId)

                init(workoutId, slotId, exerciseId, date)
            }

            // This is called after init, so the collector can pick up isInitialised turning true.
            initData()
        }
    }

    private fun initData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return; initDataObservers
            // runs only once per fragment even though isInitialised stays true.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Observers are started once the exercise data is ready
                exerciseDetailViewModel.isInitialised.collectLatest { isInitialised ->
                    if (isInitialised) {
                        if (!dataObserversStarted) {
                            dataObserversStarted = true
                            initDataObservers()
                        }
                        // The inner collect suspends for as long as records flow. A new
                        // isInitialised emission cancels it and starts it again.
                        viewModel.trainingLogRecords.collectLatest { bindRecords() }
                    }
                }
            }
        }
    }

    fun initDataObservers() {
        // This uses the fragment's lifecycleScope rather than viewLifecycleOwner, so these
        // collectors are tied to the fragment's lifecycle.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // toUiFlow is throttleLatest imported under another name. withContext(Main) makes
                // binding happen on the main thread.
                viewModel.exerciseDetailItem.toUiFlow().collectLatest { item ->
                    withContext(Dispatchers.Main) {
                        bindExerciseDetailItem(item)
                    }
                }
            }
        }
        lifecycleScope.launch { observeSets() }
        lifecycleScope.launch { observeWorkoutStatus() }
        lifecycleScope.launch { observeNotes() }
    }

    internal fun bindExerciseDetailItem(item: ExerciseDetailViewModel.ExerciseDetailItem) {
        val b = binding
        
        b.pb.hide()
        b.ivLock.show()

        setImage(item.photoUrl)

        val videoUrl = item.videoUrl
        // A null or blank URL hides the play button and clears its listener.
        if (!videoUrl.isNullOrBlank()) {
            // The exercise video is streamed as HLS
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(videoUrl))
                .setMimeType("application/x-mpegURL")
                .build()
            player.setMediaItem(mediaItem)
            player.prepare()
            b.btnPlayPause.setOnClickListener { player.play() }
            // The button appears only while the player is not already playing.
            if (!player.isPlaying) {
                b.btnPlayPause.show()
            }
        } else {
            b.btnPlayPause.hide()
            b.btnPlayPause.setOnClickListener(null)
        }

        b.tvVideoLabel.text = item.videoClip
        b.tvTechnicalNotes.text = item.technicalNotes
        b.tvTechnicalNotes.setVisible(!(item.technicalNotes.isNullOrBlank()))

        // For example, 8 and 12 give "8–12 " plus the reps hint. 10 and 10 collapse through
        // distinct to "10 ". If both are null, joinToString still appends its postfix, giving " ".
        val repRange = listOfNotNull(item.lowerRange, item.upperRange).distinct().sorted()
            .joinToString(separator = "\u2013", postfix = " ") + getString(R.string.dialog_input_reps_hint)

        b.tvSets.text = getString(R.string.exercise_detail_sets, item.sets)
        b.tvReps.text = repRange
        b.tvRestTime.text = getString(R.string.exercise_detail_rest, item.rest)

        val steps = item.steps
        // The whole list is replaced and redrawn on every item emission.
        stepsAdapter.items.clear()
        stepsAdapter.items.addAll(steps)
        stepsAdapter.notifyDataSetChanged()
        b.rvSteps.setVisible(steps.isNotEmpty())

        setsAdapter.exerciseId = item.exerciseId
        setsAdapter.workoutId = viewModel.workoutId
        setsAdapter.date = item.date
        // The adapter's expanded mode follows repsOnly.
        setsAdapter.expanded = item.repsOnly

        b.trackedHeading.tvWeightHeader.setVisible(!item.repsOnly)
        // Without a weight column the remaining header takes the extra width
        val headerParams = b.trackedHeading.tvRepsHeader.layoutParams as LinearLayout.LayoutParams
        // The reps header gets 160dp in reps-only mode and 72dp when the weight column shows.
        headerParams.width = b.root.dpToPx(if (item.repsOnly) 160 else 72)
        b.trackedHeading.tvRepsHeader.layoutParams = headerParams
        b.trackedHeading.tvWeightHeader.text =
            getString(R.string.log_weight_header, item.settings.weightUnit)
    }

    private fun setImage(photoUrl: String?) {
        val b = binding
        // Glide.with(view) ties the request to that view's lifecycle.
        val requestManager = Glide.with(b.ivLock)
        if (!photoUrl.isNullOrBlank()) {
            requestManager.load(photoUrl)
                .transform(RoundedCorners(b.root.dpToPx(16)))
                .placeholder(R.drawable.placeholder_exercise_photo)
                .listener(object : RequestListener<Drawable> {
                    // Both callbacks return false, so Glide carries on with its default handling
                    // of the target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean = false
                })
                .into(b.ivLock)
        } else {
            // With no photo the image gets a fixed 180dp height. The cast assumes ivLock sits in a
            // FrameLayout.
            val params = b.ivLock.layoutParams as FrameLayout.LayoutParams
            params.height = b.root.dpToPx(180)
            b.ivLock.layoutParams = params
            requestManager.load(R.drawable.placeholder_exercise_photo)
                .into(b.ivLock)
        }
    }

    /**
     * Each records emission only hides the progress bar.
     */
    private fun bindRecords() {
        val b = binding
        
        b.pb.hide()
    }

    /**
     * Each edit builds a fresh updater holding this fragment and invokes it with the record and
     * value.
     */
    private fun onWeightChanged(record: TrainingLogSetRecord, weight: Float?) = WeightSetUpdater(this)(record, weight)

    private fun onRepsChanged(record: TrainingLogSetRecord, reps: Int?) = RepsSetUpdater(this)(record, reps)

    /**
     * The footer button: starts the exercise, or completes it and moves the pager on.
     */
    fun onStartExerciseClicked(status: WorkoutStatus) {
        // The work goes to DispatchingClickListener with this fragment and -1, passing the footer
        // button as the clicked view.
        DispatchingClickListener(status, -1, this).onClick(binding.actionButton)
    }

    /**
     * These are the argument keys. onViewCreated reads all four, and DATE must hold a LocalDate.
     */
    companion object {
        const val WORKOUT_ID = "workout_id"
        const val SLOT_ID = "slot_id"
        const val EXERCISE_ID = "exercise_id"
        const val DATE = "date"
    }
}
