/*
 * Declares Room access to a plan's workouts: insert them, observe or fetch them by plan, date or
 * id, mark one as selected, prune, and clear. setSelectedWorkout updates every row in one
 * statement, setting tw_is_selected to the result of tw_id = workoutId, which is 1 for the match
 * and 0 elsewhere.
 */
package uk.co.elvorix.storage.training.workout

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.lifecycle.LiveData
import androidx.room.Transaction
import java.time.LocalDate
import java.util.ArrayList
import uk.co.elvorix.model.TrainingWorkout
import uk.co.elvorix.model.TrainingWorkoutWithLatestLog

interface TrainingWorkoutStorage {

    fun insert(workout: TrainingWorkout): Long

    /**
     * Re-emits the plan's workouts, ordered by position, whenever training_workouts changes.
     */
    @Query("""
        SELECT * FROM training_workouts
        WHERE plan_id = :planId
        ORDER BY position""")
    fun observeWorkoutsByPlan(planId: Int): LiveData<List<TrainingWorkoutWithLatestLog>>

    /**
     * Emits null when no workout's day_of_week equals the given date.
     */
    @Query("""
        SELECT * FROM training_workouts
        WHERE plan_id = :planId AND day_of_week = :date
        LIMIT 1""")
    fun observeWorkoutForDate(planId: Int, date: LocalDate): LiveData<TrainingWorkout?>

    /**
     * Returns null when no workout has that id.
     */
    @Query("""
        SELECT * FROM training_workouts
        WHERE id = :id
        LIMIT 1""")
    suspend fun getWorkoutById(id: Int): TrainingWorkout?

    @Query("UPDATE training_workout SET tw_is_selected = (tw_id = :workoutId)")
    suspend fun setSelectedWorkout(workoutId: Int)

    /**
     * Deletes every workout whose tw_id is not among workoutIds.
     */
    @Query("DELETE FROM training_workout WHERE tw_id NOT IN (:workoutIds)")
    suspend fun deleteWorkoutsNotIn(workoutIds: ArrayList<Int?>)

    @Query("DELETE FROM training_workouts")
    suspend fun deleteAll()

    @Query("SELECT * FROM training_workout WHERE tw_tp_id = :planId ORDER BY tw_position ASC")
    suspend fun getWorkoutsByPlan(planId: Int): List<TrainingWorkout>
}
