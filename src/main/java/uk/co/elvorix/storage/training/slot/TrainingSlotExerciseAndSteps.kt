/*
 * Room result type that loads a slot with its exercise item and exercise step, running extra
 * queries that match the slot's exercise_id to each related entity's key column.
 */
package uk.co.elvorix.storage.training.slot

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Relation
import uk.co.elvorix.model.ExerciseItem
import uk.co.elvorix.model.ExerciseStep
import uk.co.elvorix.model.TrainingSlot

@Entity
data class TrainingSlotExerciseAndSteps(
    @Embedded val slot: TrainingSlot,
    @Relation(parentColumn = "exercise_id", entityColumn = "id") val exercise: ExerciseItem,
    @Relation(parentColumn = "exercise_id", entityColumn = "exercise_id") val exerciseStep: ExerciseStep,
)
