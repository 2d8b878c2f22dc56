/*
 * Room DAO for exercise steps, generated from ExerciseStepStorage's declarations.
 */
package uk.co.elvorix.storage.training.exercise_step

import androidx.room.Dao

@Dao
interface ExerciseStepDbStorage : ExerciseStepStorage {

}
