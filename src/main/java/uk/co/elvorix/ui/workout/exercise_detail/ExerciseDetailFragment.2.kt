package uk.co.elvorix.ui.workout.exercise_detail

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.BasePlayer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentExerciseDetailBinding
import uk.co.elvorix.ui.workout.WorkoutViewModel
import uk.co.elvorix.utils.isAtLeastT

@AndroidEntryPoint
class ExerciseDetailFragment : Hilt_ExerciseDetailFragment<FragmentExerciseDetailBinding>(FragmentExerciseDetailBinding::inflate) {

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    val exerciseDetailViewModel: ExerciseDetailViewModel by viewModels()
    private val workoutViewModel: WorkoutViewModel by viewModels(ownerProducer = { b0() })

    private val stepsAdapter = ExerciseStepsAdapter()
    private val setsAdapter = ExerciseSetsAdapter(::onWeightChanged, ::onRepsChanged)

    lateinit var player: Player

    override fun applyInsets(windowInsets: WindowInsetsCompat) {}

    override fun onPause() {
        with(exerciseDetailViewModel) {

            // This runs on every pause, so notes typed since the last pause are passed on before
            // the view can be destroyed. A null text gives null notes.
            val notes = binding.notesEdit.text?.toString()
            setNotes(notes, workoutViewModel::onExerciseNoteUpdated)
        }

        super.onPause()

        if ((player as BasePlayer).o0())
            (player as BasePlayer).c0(false)
    }

    override fun onDestroyView() {
        player.c()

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
            // Leaving fullscreen always forces portrait rather than restoring the earlier
            // orientation. When the fragment is detached, activity is null and nothing changes.
            playerView.setFullscreenButtonClickListener { isFullscreen ->
                activity?.requestedOrientation = if (isFullscreen)
                    ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            player.s(Player.REPEAT_MODE_ALL)
        }

        with(requireArguments()) {

            // getInt returns 0 for a missing key, so missing IDs reach the view model as 0 rather
            // than failing like DATE does.
            val workoutId = this.getInt(WORKOUT_ID)
            val slotId = getInt(SLOT_ID)
            val exerciseId = getInt(EXERCISE_ID)
            // Both branches throw if DATE is absent, so every caller must put a LocalDate under
            // DATE. The typed getSerializable overload exists only from API 33.
            val date = if(isAtLeastT())
                getSerializable(DATE, LocalDate::class.java)!!
            else
                @Suppress("DEPRECATION") getSerializable(DATE) as LocalDate

            with(exerciseDetailViewModel) {
                this.workoutId = workoutId
                this.slotId = slotId
                this.exerciseId = exerciseId
                this.date = date

                // No need to wait for video to be init before proceeding
                checkOrFetchVideo(exerciseId)

                init(workoutId, date, slotId, exerciseId)
            }

            initData()
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return, so initDataObservers
            // can run again after each restart while isInitialised stays true.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Observers are started once the exercise data is ready
                exerciseDetailViewModel.isInitialised.collectLatest { isInitialised ->
                    if (isInitialised) initDataObservers()
                }
            }
        }
    }

    companion object {
        const val WORKOUT_ID = "workout_id"
        const val SLOT_ID = "slot_id"
        const val EXERCISE_ID = "exercise_id"
        const val DATE = "date"
    }
}
