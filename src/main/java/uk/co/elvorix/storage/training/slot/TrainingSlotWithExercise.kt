/*
 * Pairs a slot with the ExerciseItem whose id matches its exercise_id, and is the result type of
 * getSlotWithExercise.
 */
package uk.co.elvorix.storage.training.slot

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Relation
import uk.co.elvorix.model.ExerciseItem
import uk.co.elvorix.model.TrainingSlot

@Entity
data class TrainingSlotWithExercise(
    @Embedded val slot: TrainingSlot,
    @Relation(parentColumn = "exercise_id", entityColumn = "id") val exercise: ExerciseItem
)
