/*
 * Shows the training screen: a list of exercises, an info card shown in place of the list when the
 * view model reports a blank slate, a sticky footer with the workout button, and a popup for
 * switching between workouts. onViewCreated sets up the recycler and a single PopupWindow, then
 * subscribes to the view model's flows while the view is at least STARTED, and observes its
 * one-shot events for the popup, date picker, navigation and offline error. Two collectors share
 * the popup's content view: one rebuilds its rows from workoutItems, the other retitles its header
 * from selectedDate. User actions go back to the view model, which answers through these streams.
 */
package uk.co.elvorix.ui.training

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentTrainingBinding
import uk.co.elvorix.databinding.ItemPopupTrainingPlanBinding
import uk.co.elvorix.databinding.TrainingLogPopupLayoutBinding
import uk.co.elvorix.model.LocalDateWrapper
import uk.co.elvorix.model.WorkoutStatus
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.BaseFragment
import uk.co.elvorix.ui.dashboard.DashboardFragment
import uk.co.elvorix.ui.dashboard.DashboardFragmentDirections
import uk.co.elvorix.ui.programme.list.ToolbarAlphaDecoration
import uk.co.elvorix.ui.training.TrainingViewModel.TrainingBlankSlate
import uk.co.elvorix.ui.training.list.ExerciseListItem
import uk.co.elvorix.ui.training.list.TrainingAdapter
import uk.co.elvorix.ui.training.list.TrainingCalendarHolder
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.setVisible
import uk.co.elvorix.utils.show

/**
 * Hilt injects the fields below; the base class inflates FragmentTrainingBinding through the
 * passed inflate reference.
 */
@AndroidEntryPoint
class TrainingFragment : Hilt_TrainingFragment<FragmentTrainingBinding>(FragmentTrainingBinding::inflate) {

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    /**
     * Scoped to this fragment, so it survives configuration changes but not removal of the
     * fragment.
     */
    val viewModel: TrainingViewModel by viewModels()

    /**
     * Assigned at the start of onViewCreated, before any observer or collector that reads it is
     * registered; reading it earlier throws.
     */
    lateinit var popupWindow: PopupWindow

    /**
     * The method reference resolves to the overload that takes an ExerciseListItem, which forwards
     * the item's slotId.
     */
    private val adapter = TrainingAdapter(::onExerciseItemClick)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated without a parent, so the popup is sized by WRAP_CONTENT; passing true makes the
        // popup focusable.
        val popupLayout = TrainingLogPopupLayoutBinding.inflate(layoutInflater, null, false).root
        popupWindow = PopupWindow(popupLayout, WRAP_CONTENT, WRAP_CONTENT, true)

        binding.recycler.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)
        val divider = ContextCompat.getDrawable(binding.root.context, R.drawable.divider_vertical_8dp_transparent)
        // The double-bang throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(divider!!)
        binding.recycler.addItemDecoration(dividerItemDecoration)

        // Animate the overlay when scrolling
        binding.recycler.addItemDecoration(
            ToolbarAlphaDecoration<TrainingCalendarHolder>(TrainingCalendarHolder::class.java) { alpha ->
                val overlay = requireActivity().findViewById<View>(R.id.toolbar_background)
                // The toolbar background lives in the activity, and the safe call skips the update
                // when the activity has no such view.
                overlay?.alpha = alpha
            },
        )

        binding.workoutButton.setOnClickListener {
            viewModel.onStartWorkoutButtonClicked()
        }

        binding.courseInfoButton.setOnClickListener {
            // Card button clicks are handed to TrainingClickListener, built with this fragment and
            // the value 1.
            TrainingClickListener(this, 1).onClick(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the UI update for an older value if a newer blank slate
                // arrives first.
                viewModel.blankSlate.collectLatest { blankSlate ->
                    withContext(Dispatchers.Main) {
                        // The card and the list are shown one at a time; the footer is faded with
                        // alpha rather than hidden, because its visibility is owned by the status
                        // collector below.
                        binding.courseInfoCard.setVisible(blankSlate != null)
                        binding.recycler.setVisible(blankSlate == null)
                        binding.stickyFooter.alpha =
                            if (blankSlate == null) {
                                1f
                            } else {
                                0f
                            }
                        if (blankSlate != null) {
                            val context = binding.root.context
                            // Each blank-slate kind sets its own tint, icon and text; only
                            // NoAssignedPlan keeps the card button, while UNREVIEWED hides it.
                            when (blankSlate) {
                                TrainingBlankSlate.NoAssignedPlan -> {
                                    binding.iconCourseInfo.backgroundTintList =
                                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tw_yellow_100))
                                    binding.iconCourseInfo.imageTintList =
                                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tw_yellow_500))
                                    binding.iconCourseInfo.setImageResource(R.drawable.ic_round_warning)
                                    binding.courseInfoTitle.setText(R.string.error_no_assigned_training_plan_title)
                                    binding.courseInfoDesc.setText(R.string.error_no_assigned_training_plan_desc)
                                    binding.courseInfoButton.show()
                                }

                                TrainingBlankSlate.UNREVIEWED -> {
                                    binding.iconCourseInfo.backgroundTintList =
                                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.rnt_blue_100))
                                    binding.iconCourseInfo.imageTintList =
                                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.rnt_blue_500))
                                    binding.iconCourseInfo.setImageResource(R.drawable.ic_list_check)
                                    binding.courseInfoTitle.setText(R.string.error_training_plan_unreviewed_title)
                                    binding.courseInfoDesc.setText(R.string.error_training_plan_unreviewed_desc)
                                    binding.courseInfoButton.hide()
                                }
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.items.collectLatest { items ->
                    adapter.items.clear()
                    adapter.items.addAll(items)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.status.collectLatest { status ->
                    binding.stickyFooter.setVisible(status != WorkoutStatus.COMPLETED)
                    binding.workoutButton.setText(
                        if (status == WorkoutStatus.NOT_STARTED) {
                            R.string.button_start_workout
                        } else {
                            R.string.button_continue_exercise
                        },
                    )
                }
            }
        }

        viewModel.showPlanSwitchPopup.observe(viewLifecycleOwner) {
            // The popup drops down below whichever view the event carries.
            popupWindow.showAsDropDown(it)
        }

        // A new picker is built for each event; the validator only allows today or earlier, and
        // the end bound stops the calendar at the current month.
        viewModel.showDatePicker.observe(viewLifecycleOwner) { date ->
            val constraintsBuilderRange =
                CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.now())
                    .setEnd(MaterialDatePicker.todayInUtcMilliseconds())
            val picker: MaterialDatePicker<Long> =
                MaterialDatePicker.Builder.datePicker()
                    .setTitleText(R.string.title_date_picker)
                    .setPositiveButtonText(R.string.title_ok)
                    .setNegativeButtonText(R.string.title_cancel)
                    .setCalendarConstraints(constraintsBuilderRange.build())
                    .setSelection(date.toEpochDay() * 24 * 60 * 60 * 1000)
                    .build()
            picker.addOnPositiveButtonClickListener {
                // Integer division maps any millisecond within a UTC day back to that day, e.g.
                // 1,641,600,000,000 / 86,400,000 = 19000.
                val selectedDate = LocalDate.ofEpochDay(it / 24 / 60 / 60 / 1000)
                viewModel.onDateSelected(selectedDate)
            }
            // Shown through the parent fragment manager under the tag "date_picker".
            picker.show(parentFragmentManager, "date_picker")
        }

        // launchWhenStarted suspends this collection while the lifecycle is below STARTED instead
        // of restarting it.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.workoutItems.collectLatest { items ->
                val binding = TrainingLogPopupLayoutBinding.bind((popupWindow.contentView))
                val list = binding.plansPopup.root
                // Keep the header at index 0 and drop the previous rows
                for (index in (1 until list.childCount).reversed()) {
                    list.removeViewAt(index)
                }
                items.forEach { item ->
                    val popupItem =
                        ItemPopupTrainingPlanBinding.inflate(layoutInflater, null, false)
                    popupItem.title.text = item.name
                    popupItem.subtitle.text = item.subtitle
                    // The subtitle row is dropped from the layout when it is null or blank.
                    popupItem.subtitle.setVisible(!item.subtitle.isNullOrBlank())
                    if (item.isSelected) {
                        popupItem.selected.show()
                    } else {
                        // INVISIBLE keeps the marker's space, so selected and unselected rows stay
                        // aligned.
                        popupItem.selected.visibility = View.INVISIBLE
                    }
                    if (item.isCompleted) {
                        popupItem.completed.setImageResource(R.drawable.ic_round_check_circle)
                    } else {
                        popupItem.completed.setImageResource(R.drawable.ic_round_radio_button_unchecked)
                    }
                    // The choice is forwarded before dismissing, so the view model sees the click
                    // even though the popup closes.
                    popupItem.root.setOnClickListener {
                        viewModel.onWorkoutItemClick(item)
                        popupWindow.dismiss()
                    }
                    list.addView(popupItem.root)
                }
            }
        }

        // Navigates to the workout screen
        viewModel.navigateToWorkout.observe(viewLifecycleOwner) { (workoutId, date, planId) ->
            // The parent's parent is the Dashboard, which performs the navigation.
            (parentFragment?.parentFragment as DashboardFragment?)?.let { fragment ->
                fragment
                    .findNavController()
                    .navigate(
                        DashboardFragmentDirections.actionToWorkout(
                            workoutId = workoutId,
                            date = LocalDateWrapper(date),
                            planId = planId ?: -1,
                        ),
                    )
            }
        }

        viewModel.showStartWorkoutOfflineError.observe(viewLifecycleOwner) {
            // requireActivity throws if the fragment is no longer attached when the event arrives.
            val dialog = MaterialDialog(requireActivity())
            dialog.title(R.string.dialog_error_start_workout_offline_title)
            dialog.message(R.string.dialog_error_start_workout_offline_message)
            dialog.positiveButton(R.string.dialog_error_start_workout_offline_button)
            dialog.show()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedDate.collectLatest { selectedDate ->
                    val popup = TrainingLogPopupLayoutBinding.bind(popupWindow.contentView)
                    popup.plansPopup.title.setText(
                        if (selectedDate.isEqual(LocalDate.now())) {
                            R.string.training_plan_switch_popup_title_today
                        } else {
                            R.string.training_plan_switch_popup_title_date
                        },
                    )
                }
            }
        }

    }

    /**
     * Adapter callback; only the slotId is passed on, as the workout id.
     */
    private fun onExerciseItemClick(item: ExerciseListItem) = onExerciseItemClick(item.slotId)

    private fun onExerciseItemClick(workoutId: Int) {
        viewModel.onExerciseItemClick(workoutId)
    }

    /**
     * Left empty, so this fragment applies no window insets itself.
     */
    override fun applyInsets(windowInsets: WindowInsetsCompat) {
        // no-op
    }
}
