package uk.co.elvorix.model

import java.util.ArrayList

/**
 * A null sets list and an empty one are separate states for callers.
 */
data class TrainingLogWithSets(
    val log: TrainingLog,

    val sets: ArrayList<TrainingLogSetWithRecords>?
) {

}
