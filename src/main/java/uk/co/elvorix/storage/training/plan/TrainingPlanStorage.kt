package uk.co.elvorix.storage.training.plan

import androidx.room.Query
import androidx.room.RoomTrackingLiveData
import uk.co.elvorix.model.TrainingPlan
import uk.co.elvorix.storage.BaseDbStorage

interface TrainingPlanStorage : BaseDbStorage<TrainingPlan> {

    /**
     * Emits null while no plan has this id, then again on changes.
     */
    @Query("SELECT * FROM training_plans WHERE id = :id LIMIT 1")
    fun observePlanById(id: Int): RoomTrackingLiveData<TrainingPlan?>
}
