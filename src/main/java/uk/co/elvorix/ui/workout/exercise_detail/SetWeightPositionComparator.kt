/*
 * Uses the same position-only ordering as the reps comparator; weight plays no part in the
 * comparison.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import uk.co.elvorix.model.TrainingLogSetRecord

/**
 * Orders set records by position, ascending.
 */
class SetWeightPositionComparator : Comparator<TrainingLogSetRecord> {
    override fun compare(a: TrainingLogSetRecord, b: TrainingLogSetRecord) = compareValues(a.position, b.position)
}
