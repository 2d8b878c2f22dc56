/*
 * Declares reads and bulk writes of recorded training sets.
 */
package uk.co.elvorix.storage.training.recorded_set

import androidx.room.Query
import java.time.LocalDate
import java.util.ArrayList
import uk.co.elvorix.model.TrainingLogSetRecord

interface TrainingLogSetRecordStorage {

    /**
     * Blocking read of one slot's sets on a date, ordered by set_number, so run it off the main
     * thread.
     */
    @Query("""SELECT * FROM training_log_set_records
        WHERE plan_id = :planId AND workout_id = :workoutId AND slot_id = :slotId AND date = :date
        ORDER BY set_number""")
    fun getRecordedSets(planId: Int, workoutId: Int, slotId: Int, date: LocalDate): ArrayList<TrainingLogSetRecord>

    fun insertAll(list: List<TrainingLogSetRecord>)

}
