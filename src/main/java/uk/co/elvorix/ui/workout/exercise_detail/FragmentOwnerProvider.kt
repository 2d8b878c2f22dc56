/*
 * Hands back the given exercise detail fragment, typed as Any.
 */
package uk.co.elvorix.ui.workout.exercise_detail

class FragmentOwnerProvider(private val fragment: ExerciseDetailFragment) : () -> Any {
    override fun invoke(): Any = fragment
}
