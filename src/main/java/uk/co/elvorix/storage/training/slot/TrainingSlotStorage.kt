/*
 * Declares Room access to training slots: insert, prune and clear them, and read them joined with
 * exercise items and steps. Observe methods return LiveData that Room re-queries when the tables
 * change, while suspend methods run once.
 */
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
     * Slots of one workout with their exercises, sorted by ts_position, re-emitted whenever
     * training_slot or exercise_item changes.
     */
    @Transaction
    @Query("""
        SELECT * FROM training_slot JOIN exercise_item ON ts_ei_id = ei_id
        WHERE ts_tw_id = :workoutId
        ORDER BY ts_position ASC""")
    /**
     * Each key is a slot, mapped to the exercise item that its ts_ei_id joins to.
     */
    fun observeSlotsByWorkout(workoutId: Int): LiveData<Map<TrainingSlot, ExerciseItem>>

    @Transaction
    @Query("""
        SELECT * FROM training_slot JOIN exercise_item ON ts_ei_id = ei_id JOIN exercise_step ON es_ei_id = ts_ei_id
        WHERE ts_id = :workoutId
        ORDER BY ts_position ASC, es_position ASC""")
    fun observeSlotExercises(workoutId: Int): LiveData<List<TrainingSlotExerciseAndSteps>>

    /**
     * Deletes every slot whose ts_id is not among keepIds.
     */
    @Query("DELETE FROM training_slot WHERE ts_id NOT IN (:keepIds)")
    suspend fun deleteSlotsNotIn(keepIds: ArrayList<Int>)

    /**
     * Returns null when no slot has that id.
     */
    @Query("SELECT * FROM training_slot JOIN exercise_item ON ei_id = ts_ei_id WHERE ts_id = :slotId LIMIT 1")
    suspend fun getSlotWithExercise(slotId: Int): TrainingSlotWithExercise?

    @Query("DELETE FROM training_slot")
    suspend fun deleteAll()
}
