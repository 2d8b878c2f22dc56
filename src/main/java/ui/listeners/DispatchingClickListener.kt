/*
 * Routes a view click to one of several actions picked by the integer handler code, so one
 * listener class serves many screens and list rows. What owner and payload mean depends on that
 * code: each branch casts them to the types it needs, so whoever builds the listener must pair the
 * code with matching objects, or the click throws ClassCastException. Codes 0 to 10 each have
 * their own branch, and every other value falls through to the exercise status step. Nothing is
 * kept between clicks; each click reads only the three constructor values and the clicked view.
 */
package ui.listeners

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.forEach
import java.time.LocalDate
import uk.co.elvorix.model.WorkoutStatus
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.checkin.list.CheckInFlowWeeklyItem
import uk.co.elvorix.ui.checkin.list.CheckInWeeklyItemHolder
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem
import uk.co.elvorix.ui.cohort.list.model.CohortGroupItem
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem
import uk.co.elvorix.ui.cohort.list.view_holder.CohortCommentViewHolder
import uk.co.elvorix.ui.cohort.list.view_holder.CohortPostViewHolder
import uk.co.elvorix.ui.cohort.post_composer.PostComposerViewModel
import uk.co.elvorix.ui.cohort.post_detail.PostDetailFragment
import uk.co.elvorix.ui.cohort.post_detail.PostMenuItemClickListener
import uk.co.elvorix.ui.components.privacy_consent.PrivacyConsentBottomSheet
import uk.co.elvorix.ui.training.TrainingFragment
import uk.co.elvorix.ui.training.list.ExerciseListItem
import uk.co.elvorix.ui.training.list.TrainingWorkoutListItem
import uk.co.elvorix.ui.weekly_progress.list.WeekHeaderItem
import uk.co.elvorix.ui.workout.WorkoutFragment
import uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailFragment
import uk.co.elvorix.ui.workout.exercise_detail.StatusUpdateRunnable

/**
 * Click listener shared by several screens; [handler] selects the action,
 * which is applied to [owner] and [payload].
 */
class DispatchingClickListener(
    val owner: Any?,
    val handler: Int,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (handler) {
            0 -> { // PrivacyConsentBottomSheet
                // The callback in owner runs before the sheet in payload is dismissed, so it runs
                // while the sheet is still shown.
                val dialog = payload as PrivacyConsentBottomSheet
                (owner as () -> Unit).invoke()
                dialog.dismiss()
            }

            1 -> { // TrainingExerciseHolder
                (owner as ((Int) -> Unit)).invoke((payload as ExerciseListItem).slotId)
            }

            // Here and in branch 3 the clicked view is passed on, so v must not be null or the !!
            // throws NullPointerException.
            2 -> { // WeekContentHolder
                (owner as ((View, LocalDate) -> Unit)).invoke(v!!, payload as LocalDate)
            }

            3 -> { // WeekHeaderHolder
                (owner as ((View, Int) -> Unit)).invoke(v!!, (payload as WeekHeaderItem).weekNo)
            }

            // Reports a cleared value (null) for the item's own id, then clears the holder's
            // rating so the row matches what was reported.
            4 -> { // CheckInWeeklyItemHolder
                (owner as CheckInFlowWeeklyItem).onValueChanged(
                    (owner as CheckInFlowWeeklyItem).id,
                    null
                )
                (payload as CheckInWeeklyItemHolder).setSelectedRating(null)
            }

            5 -> { // CohortCommentViewHolder
                owner as CohortCommentViewHolder
                val item = payload as CohortCommentItem
                val itemOnRemoveClick = item.onRemoveClick
                val itemOnReportClick = item.onReportClick
                // With neither callback set, no popup is built and the click does nothing.
                if (itemOnRemoveClick != null || itemOnReportClick != null) {
                    // Show menu
                    val popup = PopupMenu(owner.binding.menuButton.context, owner.binding.menuButton)

                    // Inflate the menu
                    popup.inflate(R.menu.feed_post)
                    // Each menu entry is shown only when its callback exists, and mark-as-read is
                    // always hidden in this branch.
                    popup.menu.forEach { menuItem ->
                        when (menuItem.itemId) {
                            R.id.remove_post -> menuItem.isVisible = itemOnRemoveClick != null
                            R.id.report_post -> menuItem.isVisible = itemOnReportClick != null
                            R.id.mark_read_post -> menuItem.isVisible = false
                        }
                    }

                    // Set the OnMenuItemClickListener
                    popup.setOnMenuItemClickListener { menuItem -> when (menuItem.itemId) { R.id.remove_post -> itemOnRemoveClick?.invoke(item.commentId); R.id.report_post -> itemOnReportClick?.invoke(item.commentId) }; true }

                    // Show the popup menu
                    popup.show()
                }
            }

            6 -> { // CohortPostViewHolder
                (owner as CohortPostViewHolder).onLinkClick(payload as String?)
            }

            7 -> { // TabHolder
                // The payload cast runs even when owner is null; a null owner makes the safe call
                // skip the callback.
                val tab = payload as CohortGroupItem
                (owner as ((String) -> Unit)?)?.invoke(tab.groupId)
            }

            8 -> { // MentionHolder
                (owner as ((PostComposerViewModel.Mention?) -> Unit)).invoke(payload as PostComposerViewModel.Mention?)
            }

            9 -> { // PostDetailFragment
                owner as PostDetailFragment
                val item = payload as CohortPostItem
                val itemOnMarkAsReadClick = item.onMarkAsReadClick
                val itemOnRemoveClick = item.onRemoveClick
                val itemOnReportClick = item.onReportClick
                // The popup appears only if at least one of the three post callbacks is set.
                if (itemOnMarkAsReadClick != null || itemOnRemoveClick != null || itemOnReportClick != null) {
                    // Show menu
                    val popup = PopupMenu(
                        owner.binding.postImageIc.actionIcon.context,
                        owner.binding.postImageIc.actionIcon
                    )

                    // Inflate the menu
                    popup.inflate(R.menu.feed_post)
                    // Same visibility rule as for comments, except that mark-as-read follows
                    // onMarkAsReadClick, and clicks go to PostMenuItemClickListener with the whole
                    // item.
                    popup.menu.forEach { menuItem ->
                        when (menuItem.itemId) {
                            R.id.remove_post -> menuItem.isVisible = itemOnRemoveClick != null
                            R.id.report_post -> menuItem.isVisible = itemOnReportClick != null
                            R.id.mark_read_post -> menuItem.isVisible =
                                itemOnMarkAsReadClick != null
                        }
                    }

                    // Set the OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(PostMenuItemClickListener(item))

                    // Show the popup menu
                    popup.show()
                }
            }

            10 -> { // TrainingFragment
                (owner as TrainingFragment).apply {
                    viewModel.selectWorkout((payload as TrainingWorkoutListItem).workoutId)
                    popupWindow.dismiss()
                }
            }

            else -> { // ExerciseDetailFragment
                // Reached for every handler value outside 0 to 10; owner is the current
                // WorkoutStatus and payload is the fragment showing the exercise.
                val status = owner as WorkoutStatus
                val fragment = payload as ExerciseDetailFragment
                // NOT_STARTED becomes STARTED without paging; any other status advances the
                // workout and yields COMPLETED.
                val newStatus = when (status) {
                    WorkoutStatus.NOT_STARTED -> WorkoutStatus.STARTED
                    else -> {
                        // Move to the next exercise, or finish the workout after the last one
                        val workoutFragment = fragment.parentFragment as WorkoutFragment
                        // Example: with 4 exercises and the pager on index 2, 3 < 4 holds, so the
                        // pager moves to index 3; on index 3, 4 < 4 fails and the workout finishes
                        // instead.
                        if (workoutFragment.binding.viewPager.currentItem + 1 < workoutFragment.adapter.items.size) {
                            workoutFragment.binding.viewPager.currentItem += 1
                        } else {
                            workoutFragment.onAllExercisesCompleted()
                            workoutFragment.workoutViewModel.onWorkoutFinished()
                        }
                        WorkoutStatus.COMPLETED
                    }
                }
                // The status is stored right away, while the UI step below runs 300 ms later
                // through the container view's message queue.
                fragment.viewModel.setWorkoutStatus(newStatus, from = false)
                // Update the UI after a short delay
                fragment.binding.container.postDelayed(StatusUpdateRunnable(newStatus, fragment), 300L)
            }
        }
    }

    /**
     * Convenience form for mention rows that fixes the handler code to 8, which selects the
     * mention branch.
     */
    constructor(onClick: (PostComposerViewModel.Mention?) -> Unit, mention: PostComposerViewModel.Mention?) :
        this(onClick, 8, mention)
}
