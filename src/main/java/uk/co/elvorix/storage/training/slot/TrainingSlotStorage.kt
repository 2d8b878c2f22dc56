package uk.co.elvorix.storage.training.slot

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.lifecycle.LiveData
import androidx.room.Transaction
import java.util.ArrayList
import uk.co.elvorix.model.ExerciseItem
import uk.co.elvorix.model.TrainingSlot

interface TrainingSlotStorage {

    fun insert(item: TrainingSlot): Long

    /**
     * Slots of one workout, sorted by display_order, re-emitted whenever training_slots changes.
     */
    @Transaction
    @Query("""
        SELECT * FROM training_slots
        WHERE workout_id = :workoutId
        ORDER BY display_order""")
    fun observeSlotsByWorkout(workoutId: Int): LiveData<Map<TrainingSlot, ExerciseItem>>

    /**
     * The transaction makes the slot query and its exercise and step lookups read one consistent
     * snapshot.
     */
    @Transaction
    @Query("""
        SELECT * FROM training_slots
        WHERE workout_id = :workoutId
        ORDER BY display_order""")
    fun observeSlotExercises(workoutId: Int): LiveData<List<TrainingSlotExerciseAndSteps>>

    /**
     * Deletes every slot whose ts_id is not among keepIds.
     */
    @Query("DELETE FROM training_slot WHERE ts_id NOT IN (:keepIds)")
    suspend fun deleteSlotsNotIn(keepIds: ArrayList<Int>)

    @Query("SELECT * FROM training_slot JOIN exercise_item ON ei_id = ts_ei_id WHERE ts_id = :slotId LIMIT 1")
    suspend fun getSlotWithExercise(slotId: Int): TrainingSlotWithExercise?

    @Query("DELETE FROM training_slots")
    suspend fun deleteAll()
}
