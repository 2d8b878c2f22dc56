package uk.co.elvorix.storage.training.log

import androidx.room.Query
import androidx.room.RoomTrackingLiveData
import java.time.LocalDate
import uk.co.elvorix.model.TrainingLog
import uk.co.elvorix.storage.BaseDbStorage

interface TrainingLogStorage : BaseDbStorage<TrainingLog> {

    /**
     * The LiveData re-runs this query whenever training_logs changes, filtered by workout and
     * date.
     */
    @Query("SELECT * FROM training_logs WHERE workout_id = :workoutId AND date = :date LIMIT 1")
    fun getLogsForDate(workoutId: Int, date: LocalDate): RoomTrackingLiveData<List<TrainingLog>>
}
