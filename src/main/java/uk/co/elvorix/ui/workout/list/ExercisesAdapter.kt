/*
 * A ViewPager2 adapter that builds one ExerciseDetailFragment for each entry in items, passing
 * that entry's ids and date as fragment arguments. Pages are identified by slot id, so
 * FragmentStateAdapter keeps or restores a page's fragment by slot rather than by position.
 */
package uk.co.elvorix.ui.workout.list

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import uk.co.elvorix.ui.workout.WorkoutFragment
import uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailFragment

class ExercisesAdapter(
    fragment: WorkoutFragment
) : FragmentStateAdapter(fragment) {

    /**
     * The list can be changed from outside; after a change, the adapter must be notified before
     * the pager shows it.
     */
    val items = ArrayList<ExerciseDetailPageItem>()

    override fun getItemCount() = items.size

    /**
     * Slot ids need to be unique within items, or two pages would share one id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].slotId.toLong()
    }

    /** Pages are known by their slot id (getItemId), not by their position. */
    override fun containsItem(itemId: Long) = items.any { it.slotId.toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val (workoutId, slotId, exerciseId, date) = items[position]
        return ExerciseDetailFragment().apply {
            // LocalDate is Serializable, so the date goes into the bundle as a Serializable value.
            arguments = bundleOf(
                "workout_id" to workoutId,
                "slot_id" to slotId,
                "exercise_id" to exerciseId,
                "date" to date
            )
        }
    }
}
