/*
 * Marks the exercise_item storage contract as a Room DAO, adding no members.
 */
package uk.co.elvorix.storage.training.exercise_item

import androidx.room.Dao

@Dao
interface ExerciseItemDbStorage : ExerciseItemStorage
