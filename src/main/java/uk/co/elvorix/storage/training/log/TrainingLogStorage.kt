package uk.co.elvorix.storage.training.log

import androidx.room.Query
import androidx.lifecycle.LiveData
import java.time.LocalDate
import uk.co.elvorix.model.TrainingLog

interface TrainingLogStorage {

    /**
     * The LiveData re-runs this query whenever training_log changes, filtered by workout and
     * date.
     */
    @Query("SELECT * FROM training_log WHERE tl_tw_id = :workoutId AND tl_date = :date LIMIT 1")
    fun getLogsForDate(workoutId: Int, date: LocalDate): LiveData<TrainingLog?>

    fun insertAll(logs: List<TrainingLog>)
}
