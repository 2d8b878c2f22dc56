/*
 * Read-only aliases that give ExerciseDetailItem the names the exercise page binds by. The file
 * also has a copy helper that renumbers a log set record and a typealias for the status-update
 * scroll runnable.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import uk.co.elvorix.model.TrainingLogSetRecord
import uk.co.elvorix.service.content.ApiPreferredUnit
import uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailViewModel.ExerciseDetailItem

/*
 * The names the exercise page binds by, read from the fields ExerciseDetailItem stores.
 */

internal val ExerciseDetailItem.photoUrl: String? get() = thumbnailUrl

/**
 * The value is the item's title.
 */
internal val ExerciseDetailItem.videoClip: String get() = title

internal val ExerciseDetailItem.technicalNotes: String? get() = shortDescription

/**
 * lowerRange and upperRange are repsMin and repsMax under other names.
 */
internal val ExerciseDetailItem.lowerRange: Int get() = repsMin

internal val ExerciseDetailItem.upperRange: Int get() = repsMax

/**
 * In seconds, exactly as restSeconds stores it.
 */
internal val ExerciseDetailItem.rest: Int get() = restSeconds

internal val ExerciseDetailItem.repsOnly: Boolean get() = trackRepsOnly

/**
 * The item's preferred unit, passed through unchanged.
 */
internal val ExerciseDetailItem.settings: ApiPreferredUnit get() = preferredUnit

internal val ExerciseDetailItem.notes: String? get() = note

/**
 * A copy of the record placed at the given 1-based set number.
 */
internal fun TrainingLogSetRecord.deepCopy(setNumber: Int): TrainingLogSetRecord = deepCopy(position = setNumber)

/**
 * The runnable posted after the footer button changed the status: it scrolls a started exercise
 * to its logged sets.
 */
typealias StatusUpdateRunnable = ExerciseDetailScrollRunnable
