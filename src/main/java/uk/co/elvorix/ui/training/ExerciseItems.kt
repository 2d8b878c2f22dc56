/*
 * Builds one exercise list row per slot entry. Each row uses only the log records whose set
 * matches both the slot's exercise id and the slot id. The row's summary counts the matched
 * records that have reps and shows their rep range. The row is completed once the count of
 * non-null matched records reaches the slot's planned set count.
 */
package uk.co.elvorix.ui.training

import uk.co.elvorix.App
import uk.co.elvorix.model.ExerciseItem
import uk.co.elvorix.model.TrainingLogSetRecord
import uk.co.elvorix.model.TrainingLogSetRecords
import uk.co.elvorix.model.TrainingSlot
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.training.list.ExerciseListItem

internal fun TrainingViewModel.buildExerciseItems(
    exercisesBySlot: Map<TrainingSlot, ExerciseItem>,
    logRecords: List<TrainingLogSetRecords>?,
): List<ExerciseListItem> =
    exercisesBySlot.map { (slot, exercise) ->
        val records: List<TrainingLogSetRecord?>? =
            logRecords
                ?.filter { it.set?.exerciseId == slot.exerciseId && it.set?.slotId == slot.id }
                ?.map { it.record }
        // Counts every non-null record, including those without reps, so a row can be completed
        // while its summary stays null. A null log gives zero.
        val completedSets: Int = records?.filterNotNull()?.size ?: 0
        ExerciseListItem(
            slotId = slot.id,
            exerciseId = exercise.id,
            title = exercise.title ?: "N/A",
            thumbnailUrl = exercise.thumbnailUrl,
            recordedSets =
                if (records.isNullOrEmpty()) {
                    // No summary when there is no log, or no record matched this slot.
                    null
                } else {
                    // Only records with reps take part in the summary count and range.
                    val nonNullRecords: List<TrainingLogSetRecord> =
                        records.filterNotNull().filter { it.reps != null }
                    val recordedSetsCount: Int = nonNullRecords.size
                    if (recordedSetsCount <= 0) {
                        null
                    } else {
                        // The filter above makes sure reps is set on every record here. For
                        // example, reps 8, 10 and 12 give min 8 and max 12.
                        val minReps: Int = nonNullRecords.minBy { it.reps!! }.reps!!
                        val maxReps: Int = nonNullRecords.maxBy { it.reps!! }.reps!!
                        (
                            if (minReps == maxReps) {
                                // Equal bounds print once, so three sets of 10 read "3 × 10"
                                // followed by the lowercased reps hint.
                                maxReps.toString()
                            } else {
                                // Bounds of zero or below are dropped. Reps 0 and 10 print "10",
                                // while reps -2 and 0 join to a blank string, which takeIf turns
                                // into a null summary.
                                listOf(minReps, maxReps).filter { it > 0 }.joinToString("-")
                            }
                        ).takeIf { it.isNotBlank() }
                            ?.let { repsDisplay ->
                                "$recordedSetsCount \u00D7 $repsDisplay ${getApplication<App>().getString(
                                    R.string.dialog_input_reps_hint,
                                ).lowercase()}"
                            }
                    }
                },
            isIndicatorLift = slot.isKeyLift,
            isCompleted = slot.sets?.let { completedSets >= it } == true,
        )
    }
