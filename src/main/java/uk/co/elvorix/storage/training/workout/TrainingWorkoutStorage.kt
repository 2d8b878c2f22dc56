package uk.co.elvorix.storage.training.workout

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomTrackingLiveData
import androidx.room.Transaction
import java.time.LocalDate
import java.util.ArrayList
import uk.co.elvorix.model.TrainingWorkout
import uk.co.elvorix.storage.BaseDbStorage

interface TrainingWorkoutStorage : BaseDbStorage<TrainingWorkout> {

    /**
     * Workouts of one plan in position order, re-emitted whenever training_workouts changes.
     */
    @Query("""
        SELECT * FROM training_workouts
        WHERE plan_id = :planId
        ORDER BY position""")
    fun observeWorkoutsByPlan(planId: Int): RoomTrackingLiveData<List<TrainingWorkout>>

    @Query("""
        SELECT * FROM training_workouts
        WHERE plan_id = :planId AND day_of_week = :date
        LIMIT 1""")
    /**
     * Emits null while no workout matches.
     */
    fun observeWorkoutForDate(planId: Int, date: LocalDate): RoomTrackingLiveData<TrainingWorkout?>

    @Query("""
        SELECT * FROM training_workouts
        WHERE id = :id
        LIMIT 1""")
    /**
     * Returns null when no workout has this id.
     */
    suspend fun getWorkoutById(id: Int): TrainingWorkout?

    @Transaction
    @Query("""
        SELECT * FROM training_workouts
        WHERE id = :id
        LIMIT 1""")
    suspend fun getWorkoutWithSlots(id: Int): Any

    /**
     * Workouts whose key already exists are skipped, so existing rows stay untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(items: ArrayList<TrainingWorkout>)

    @Query("DELETE FROM training_workouts")
    suspend fun deleteAll()

    @Query("DELETE FROM training_workouts WHERE id = :id")
    suspend fun deleteWorkout(id: Int)
}
