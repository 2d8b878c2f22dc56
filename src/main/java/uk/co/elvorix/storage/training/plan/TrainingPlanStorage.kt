/*
 * Declares plan access: an observable lookup by id that emits null when no plan matches, and an
 * insert.
 */
package uk.co.elvorix.storage.training.plan

import androidx.room.Query
import androidx.lifecycle.LiveData
import uk.co.elvorix.model.TrainingPlan

interface TrainingPlanStorage {

    @Query("SELECT * FROM training_plans WHERE id = :id LIMIT 1")
    fun observePlanById(id: Int): LiveData<TrainingPlan?>

    fun insert(plan: TrainingPlan): Long
}
