/*
 * Room DAO for training plans, generated from TrainingPlanStorage's declarations.
 */
package uk.co.elvorix.storage.training.plan

import androidx.room.Dao

@Dao
interface TrainingPlanDbStorage : TrainingPlanStorage {

}
