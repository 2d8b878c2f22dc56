/*
 * Compares records by position alone, so two records that share a position compare as equal.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import uk.co.elvorix.model.TrainingLogSetRecord

/**
 * Orders set records by position, ascending.
 */
class SetRepsPositionComparator : Comparator<TrainingLogSetRecord> {
    override fun compare(o1: TrainingLogSetRecord, o2: TrainingLogSetRecord): Int = compareValues(o1.position, o2.position)
}
