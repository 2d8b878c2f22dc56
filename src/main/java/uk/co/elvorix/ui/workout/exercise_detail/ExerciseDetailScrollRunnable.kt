/*
 * Smoothly scrolls the fragment's scroll view to its own top plus the offset view's height, and
 * does so only when built with a STARTED status.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import uk.co.elvorix.model.WorkoutStatus

class ExerciseDetailScrollRunnable(
    private val status: WorkoutStatus,
    private val fragment: ExerciseDetailFragment
) : Runnable {
    override fun run() {
        if (status == WorkoutStatus.STARTED) {
            val top = fragment.binding.scrollView.top
            // Target is the scroll view's top plus the offset view's height
            val top1 = top - (fragment.binding.offsetView.top - fragment.binding.offsetView.bottom)
            val scrollX = 0 - fragment.binding.scrollView.scrollX
            // Deltas are taken from the current position, e.g. top 100, offset height 40 and
            // scrollY 60 scroll by 80.
            val scrollY = top1 - fragment.binding.scrollView.scrollY
            fragment.binding.scrollView.smoothScrollBy(scrollX, scrollY)
        }
    }
}
