/*
 * Declares Room operations on exercise_step: deleting steps whose ids are not kept, inserting one
 * step, and clearing the table.
 */
package uk.co.elvorix.storage.training.exercise_step

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import uk.co.elvorix.model.ExerciseStep

interface ExerciseStepStorage {

    /**
     * Deletes every step whose es_id is not among items.
     */
    @Query("DELETE FROM exercise_step WHERE es_id NOT IN (:items)")
    suspend fun deleteExcept(items: ArrayList<Int>)

    /**
     * Returns the new row id; with no onConflict set, a conflicting key aborts the insert.
     */
    @Insert
    fun insert(data: ExerciseStep): Long

    @Query("DELETE FROM exercise_step")
    suspend fun deleteAll()
}
