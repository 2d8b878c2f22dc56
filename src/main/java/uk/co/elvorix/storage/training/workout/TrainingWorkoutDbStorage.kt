/*
 * Room DAO for workouts, generated from TrainingWorkoutStorage's declarations.
 */
package uk.co.elvorix.storage.training.workout

import androidx.room.Dao

@Dao
interface TrainingWorkoutDbStorage : TrainingWorkoutStorage {}
