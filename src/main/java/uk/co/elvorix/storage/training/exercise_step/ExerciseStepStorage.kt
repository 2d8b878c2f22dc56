package uk.co.elvorix.storage.training.exercise_step

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import uk.co.elvorix.model.ExerciseStep
import uk.co.elvorix.storage.BaseDbStorage

interface ExerciseStepStorage : BaseDbStorage<ExerciseStep> {

    /**
     * Steps whose key already exists are skipped, so existing rows are never overwritten here.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(items: ArrayList<ExerciseStep>)

    @Query("DELETE FROM exercise_steps")
    suspend fun deleteAll()
}
