package uk.co.elvorix.storage.training.slot

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomTrackingLiveData
import androidx.room.Transaction
import java.util.ArrayList
import uk.co.elvorix.model.TrainingSlot
import uk.co.elvorix.storage.BaseDbStorage

interface TrainingSlotStorage : BaseDbStorage<TrainingSlot> {

    /**
     * Slots of one workout, sorted by display_order, re-emitted whenever training_slots changes.
     */
    @Transaction
    @Query("""
        SELECT * FROM training_slots
        WHERE workout_id = :workoutId
        ORDER BY display_order""")
    fun observeSlotsByWorkout(workoutId: Int): RoomTrackingLiveData<List<TrainingSlot>>

    /**
     * The transaction makes the slot query and its exercise and step lookups read one consistent
     * snapshot.
     */
    @Transaction
    @Query("""
        SELECT * FROM training_slots
        WHERE workout_id = :workoutId
        ORDER BY display_order""")
    fun observeSlotExercises(workoutId: Int): RoomTrackingLiveData<List<TrainingSlotExerciseAndSteps>>

    /**
     * Slots whose key already exists are skipped, not replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(items: ArrayList<TrainingSlot>)

    @Query("DELETE FROM training_slots WHERE id = :id")
    suspend fun deleteSlot(id: Int)

    @Query("DELETE FROM training_slots")
    suspend fun deleteAll()
}
