/*
 * Declares an observable query of logged sets by workout and date, plus a bulk insert.
 */
package uk.co.elvorix.storage.training.set

import androidx.room.Query
import androidx.lifecycle.LiveData
import java.time.LocalDate
import uk.co.elvorix.model.TrainingLogSet
import uk.co.elvorix.model.TrainingLogSetRecords

interface TrainingLogSetStorage {

    /**
     * LIMIT 1 means the emitted list holds at most one row.
     */
    @Query("SELECT * FROM training_log_sets WHERE workout_id = :workoutId AND date = :date LIMIT 1")
    fun observeSetsForDate(workoutId: Int, date: LocalDate): LiveData<List<TrainingLogSetRecords>>

    fun insertAll(sets: List<TrainingLogSet>)
}
