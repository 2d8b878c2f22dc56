/*
 * Declares the exercise_item operations. Each @Query binds named parameters such as :id, :note and
 * :ids from the method's arguments, while insert carries no SQL of its own.
 */
package uk.co.elvorix.storage.training.exercise_item

import androidx.room.Query

import uk.co.elvorix.model.ExerciseItem

interface ExerciseItemStorage {
    @Query("UPDATE exercise_item SET ei_note = :note WHERE ei_id = :id")
    suspend fun updateNote(id: Int, note: String?)

    @Query("DELETE FROM exercise_item WHERE ei_id NOT IN (:ids)")
    suspend fun deleteExcept(ids: ArrayList<Int>)

    @Query("DELETE FROM exercise_item")
    suspend fun deleteAll()

    @Query("SELECT * FROM exercise_item WHERE ei_id = :id")
    suspend fun getById(id: Int): ExerciseItem?

    fun insert(entity: ExerciseItem): Long
}
