/*
 * Shows a workout's exercises as pages in a pager, with a progress indicator and a date label, all
 * fed by flows and events from WorkoutViewModel. onViewCreated seeds the view model's selection
 * from the navigation arguments, then collects the exercise list into the adapter through
 * updateItems, first jumping to a requested slot when one is given. Sending state locks the close
 * button behind an overlay, and close or error events navigate up or open a retry dialog. On
 * Android R and later the pager's bottom margin follows the keyboard animation, and hideKeyboard
 * puts that margin back to zero.
 */
package uk.co.elvorix.ui.workout

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import dagger.hilt.android.AndroidEntryPoint
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentWorkoutBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.BaseActivity
import uk.co.elvorix.ui.workout.list.ExerciseDetailPageItem
import uk.co.elvorix.ui.workout.list.ExercisesAdapter
import uk.co.elvorix.utils.applyFullscreenFlags
import uk.co.elvorix.utils.isAtLeastR
import uk.co.elvorix.utils.setVisible
import uk.co.elvorix.utils.show

@AndroidEntryPoint
class WorkoutFragment :
    Hilt_WorkoutFragment<FragmentWorkoutBinding>(FragmentWorkoutBinding::inflate) {
    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    private val viewModel: WorkoutViewModel by viewModels()

    /** The view model under the name the exercise pages use. */
    val workoutViewModel: WorkoutViewModel get() = viewModel

    /**
     * Assigned at the start of onViewCreated, before any collector can reach updateItems; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ExercisesAdapter

    private val args: WorkoutFragmentArgs by navArgs()

    /**
     * Turns both fullscreen flags on; below Android R the status bar is also painted white.
     */
    override fun enableFullscreen() {
        val activity = (requireActivity() as BaseActivity<*>)

        applyFullscreenFlags(activity, activity.window, true, true)

        if (!isAtLeastR) {
            activity.window.statusBarColor = Color.WHITE
        }
        // Records in the shared base state that window flags have been set.
        windowFlagsApplied = true
    }

    /**
     * Turns both flags off and, below Android R, restores the blue status bar colour.
     */
    override fun disableFullscreen() {
        val activity = (requireActivity() as BaseActivity<*>)

        applyFullscreenFlags(activity, activity.window, false, false)

        if (!isAtLeastR) {
            activity.window.statusBarColor =
                ContextCompat.getColor(
                    activity,
                    R.color.rnt_blue_600,
                )
        }
        windowFlagsApplied = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ExercisesAdapter(this)
        binding.pager.adapter = adapter
        // Binds the indicator to the pager only after the adapter is set, so it reads the real
        // page count.
        binding.progress.setViewPager(binding.pager)

        val closeListener = View.OnClickListener { navigateUp() }

        binding.buttonClose.setOnClickListener(closeListener)

        if (isAtLeastR) {
            // The keyboard-follow callback exists only on Android R and later and is installed
            // once the pager has been laid out.
            binding.pager.doOnLayout { v ->
                ViewCompat.setWindowInsetsAnimationCallback(
                    binding.pager,
                    object : WindowInsetsAnimationCompat.Callback(
                        WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP,
                    ) {
                        override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                            ViewCompat.getRootWindowInsets(binding.root)?.toWindowInsets()
                        }

                        override fun onProgress(
                            insets: WindowInsetsCompat,
                            runningAnimations: List<WindowInsetsAnimationCompat>,
                        ): WindowInsetsCompat {
                            // Example: ime bottom 900 and system bars top 60, bottom 120 subtract
                            // per side to (0, -60, 0, 780), and the max with NONE clamps this to
                            // (0, 0, 0, 780), so the margin becomes 780.
                            val insetsToShow = insets.getInsets(WindowInsetsCompat.Type.ime())
                            val insetsToHide = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                            val diffInsets = Insets.subtract(insetsToShow, insetsToHide)
                            val imeInsets = Insets.max(diffInsets, Insets.NONE)
                            // Keeps the pager above the keyboard while it animates
                            (v.layoutParams as CoordinatorLayout.LayoutParams)
                                .bottomMargin =
                                max(
                                    abs(imeInsets.top - imeInsets.bottom),
                                    0,
                                )
                            // Reassigning the same params makes the view request a layout, so the
                            // new margin takes effect.
                            v.layoutParams = v.layoutParams

                            // Insets go back unchanged, so the pager's children still receive
                            // them.
                            return insets
                        }
                    },
                )
            }
        }

        // Set before any collection starts, so the flows built on this selection emit for the
        // right workout and date.
        viewModel.selectedSlotId.value = args.workoutId
        viewModel.selectedDate.value = args.date.date

        viewLifecycleOwner.lifecycleScope.launch {
            // A slotId of -1 means no page was asked for, so the pager opens on its first page.
            if (args.slotId != -1) {
                // Only the first emission is taken here, so the jump happens once; the collector
                // below then sees an equal list and updateItems skips it.
                val initSlotId = viewModel.exercisesFlow.first()
                withContext(Dispatchers.Main) {
                    updateItems(initSlotId, args.slotId)
                }
            }

            // Collection stops below STARTED and restarts on return, and collectLatest drops a
            // stale list when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.exercisesFlow.collectLatest {
                    updateItems(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isSending.collectLatest { isSending ->
                    withContext(Dispatchers.Main) {
                        // Animates the overlay appearing or disappearing instead of snapping.
                        TransitionManager.beginDelayedTransition(binding.root, null)

                        binding.spinnerOverlay.setVisible(isSending)
                        // Closing is blocked while a send is in flight.
                        binding.buttonClose.isEnabled = !isSending
                    }
                }
            }
        }

        viewModel.closeWorkoutBus.observe2(viewLifecycleOwner) {
            navigateUp()
        }

        viewModel.sendTrainingLogErrorDialog.observe2(viewLifecycleOwner) {
            // Cancel keeps the user on the workout, discard leaves without the unsent sets, and
            // retry sends the log again.
            MaterialDialog(requireActivity()).show {
                title(R.string.dialog_error_send_training_log_sets_title)
                message(R.string.dialog_error_send_training_log_sets_message)

                positiveButton(R.string.title_cancel) {
                    it.cancel()
                }

                negativeButton(R.string.title_discard_sets) {
                    it.cancel()

                    navigateUp()
                }

                neutralButton(R.string.title_retry) {
                    it.dismiss()
                    viewModel.sendTrainingLog()
                }

                // Every way of closing the dialog hides the keyboard and clears the pager's
                // keyboard margin.
                onDismiss {
                    hideKeyboard()
                }

                val buttonColors =
                    listOf(
                        R.color.rnt_teal_500,
                        R.color.accentRed,
                        R.color.rnt_teal_500,
                    ).map { ContextCompat.getColor(requireContext(), it) }
                // Each button takes the colour at its own index in actionButtons, so the list
                // needs one colour for each button.
                this.view.buttonsLayout?.actionButtons?.forEachIndexed { index, button ->
                    button.updateTextColor(buttonColors[index])
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedDate.collectLatest { date ->
                    withContext(Dispatchers.Main) {
                        // Medium localized style, for example "12 Mar 2024" in a UK locale.
                        binding.dateLabel.text =
                            date.format(
                                DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM),
                            )
                    }
                }
            }
        }
    }

    /**
     * The last exercise is done: the keyboard is put away before the log is sent.
     */
    fun onAllExercisesCompleted() {
        // Also drops the pager's keyboard margin along with the keyboard.
        hideKeyboard()
    }

    /**
     * Replaces every page in the adapter. A non-null selectedSlotId forces the refresh even for an
     * equal list and asks for a jump; the jump itself looks up args.slotId, not the value passed
     * in.
     */
    private fun updateItems(
        list: List<ExerciseDetailPageItem>,
        selectedSlotId: Int? = null,
    ) {
        // The same pages again (the collector after the jump to a slot, or a note saved on a page re-running
        // the query) would rebind pages still being placed.
        if (selectedSlotId == null && list == adapter.items) return
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()

        // A single page needs no indicator; INVISIBLE keeps its space so the layout does not
        // shift.
        if (list.size > 1) {
            binding.progress.show()
        } else {
            binding.progress.visibility = View.INVISIBLE
        }

        if (selectedSlotId != null) {
            // For slots [4, 7, 9] and args.slotId 7 the index is 1; an absent slot gives -1 and
            // the pager stays where it is.
            val selectedIndex = list.indexOfFirst { it.slotId == args.slotId }
            if (selectedIndex != -1) {
                binding.pager.setCurrentItem(selectedIndex, false)
            }
        }
    }

    /**
     * The keyboard is hidden only when something under the root holds focus, but the margin is
     * reset every time, since the insets callback may have left one behind.
     */
    private fun hideKeyboard() {
        binding.root.focusedChild?.let { focusedView ->
            ContextCompat.getSystemService(requireActivity(), InputMethodManager::class.java)?.hideSoftInputFromWindow(
                focusedView.windowToken,
                0,
            )
        }

        (binding.pager.layoutParams as CoordinatorLayout.LayoutParams)
            .bottomMargin = 0
        // Reassigned so the cleared margin is laid out.
        binding.pager.layoutParams = binding.pager.layoutParams
    }
}
