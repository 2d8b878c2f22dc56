/*
 * Holds the state of one workout screen. The selected slot and date drive two derived flows: one
 * finds the training log id for that pair, and one builds a pager page for each exercise in the
 * slot. Edits to sets, records and exercise notes collect in in-memory collections until
 * sendTrainingLog uploads the notes and the log together. It then reports the outcome on one of
 * two buses, with isSending true while the upload runs.
 */
package uk.co.elvorix.ui.workout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.elvorix.bus.Bus
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.content.TrainingLogManager
import uk.co.elvorix.managers.content.TrainingManager
import uk.co.elvorix.model.ExerciseItem
import uk.co.elvorix.model.TrainingLogSet
import uk.co.elvorix.model.TrainingLogSetRecord
import uk.co.elvorix.storage.training.log.TrainingLogStorage
import uk.co.elvorix.storage.training.slot.TrainingSlotStorage
import uk.co.elvorix.ui.workout.exercise_detail.PendingExerciseHandler
import uk.co.elvorix.ui.workout.list.ExerciseDetailPageItem

@HiltViewModel
class WorkoutViewModel @Inject constructor(
    private val trainingSlotStorage: TrainingSlotStorage,
    private val trainingLogStorage: TrainingLogStorage,
    private val trainingLogManager: TrainingLogManager,
    private val trainingManager: TrainingManager,
) : ViewModel() {
    val closeWorkoutBus = object : Bus<Unit>(null) {
        val busName = "CloseWorkoutBus"
        override val eventName: String = busName
    }

    /**
     * Emitted when either the notes update or the log send returns anything other than
     * SuccessResult.
     */
    val sendTrainingLogErrorDialog = object : Bus<Unit>(null) {
        val busName = "SendTrainingLogErrorBus"
        override val eventName: String = busName
    }

    val isSending = MutableStateFlow(false)

    val selectedDate = MutableStateFlow(LocalDate.now())
    /**
     * Starts at -1, and both derived flows already query storage with that value before a slot is
     * chosen.
     */
    val selectedSlotId: MutableStateFlow<Int> = MutableStateFlow(-1)
    /**
     * Each change of slot or date switches to a fresh storage flow through flatMapLatest, dropping
     * the previous pair's flow. The id is null when that pair has no log.
     */
    private val trainingLogId: Flow<Int?> = selectedSlotId.combine(selectedDate) {
        slot, date -> trainingLogStorage.getLogsForDate(slot, date).asFlow()
    }.flatMapLatest { it }.mapLatest { it?.id }

    val loggedSets: ArrayList<TrainingLogSet> = arrayListOf()
    val loggedRecords: ArrayList<TrainingLogSetRecord> = arrayListOf()
    /**
     * Passed whole to updateExerciseNotes on send, and kept in insertion order.
     */
    val pendingExercises: LinkedHashMap<Int, String?> = linkedMapOf()

    val exercises: Flow<List<ExerciseDetailPageItem>> = selectedSlotId.combine(selectedDate) {
        workoutId, date ->
        trainingSlotStorage.observeSlotsByWorkout(workoutId).asFlow().map { slots ->
            slots.map { (it, exercise) -> ExerciseDetailPageItem(workoutId, it.id, exercise.id, date) }
        }
    }.flatMapLatest { it } // Resolves the outer flow


    fun addOrReplaceRecord(record: TrainingLogSetRecord) {
        // A record's identity is its setId and position together. With records (set 3, position 0)
        // and (set 3, position 1), adding (3, 1) replaces index 1 in place instead of appending.
        val index =
            loggedRecords.indexOfFirst { it.position == record.position && it.setId == record.setId }
        if (index >= 0) {
            loggedRecords[index] = record
        } else {
            loggedRecords.add(record)
        }
    }

    fun addOrReplaceSet(set: TrainingLogSet) {
        // A set's identity is the triple of exerciseId, slotId and logId.
        val index = loggedSets.indexOfFirst {  it.exerciseId == set.exerciseId && it.slotId == set.slotId && it.logId == set.logId }
        if (index >= 0) {
            loggedSets[index] = set
        } else {
            loggedSets.add(set)
        }
    }

    fun sendTrainingLog(
    ) {
        // With nothing edited, the screen closes without calling either manager.
        if (loggedSets.isEmpty() && loggedRecords.isEmpty() && pendingExercises.isEmpty()) {
            closeWorkoutBus.emit(Unit)
        } else {
            viewModelScope.launch {
                isSending.emit(true)
                // The notes go first, but their result is checked only after the log send, so a
                // failed notes update does not stop the log being sent.
                val notesResult = trainingManager.updateExerciseNotes(pendingExercises)
                val date = selectedDate.value
                val slotId = selectedSlotId.value
                // trainingLogId.first() waits for the id of the current slot and date, which may
                // be null.
                val result = withContext(Dispatchers.Default) {
                    trainingLogManager.sendTrainingLog(
                        date,
                        trainingLogId.first(),
                        slotId,
                        loggedSets,
                        loggedRecords
                    )
                }
                // Closing needs both results to succeed.
                if (notesResult is SuccessResult && result is SuccessResult) {
                    closeWorkoutBus.emit(Unit)
                } else {
                    sendTrainingLogErrorDialog.emit(Unit)
                }
                // Reset after either bus has emitted.
                isSending.emit(false)
            }
        }
    }

    /** The pager pages, under the name the fragment collects them by. */
    val exercisesFlow: Flow<List<ExerciseDetailPageItem>> get() = exercises

    fun onRecordUpdated(record: TrainingLogSetRecord) = addOrReplaceRecord(record)

    fun onSetUpdated(set: TrainingLogSet) = addOrReplaceSet(set)

    /**
     * Keeps the edited note of an exercise until the workout is sent.
     */
    fun onExerciseNoteUpdated(exerciseId: Int, note: String) = PendingExerciseHandler(this)(exerciseId, note)

    /**
     * The last exercise was completed: the notes and the log are sent.
     */
    fun onWorkoutFinished() = sendTrainingLog()
}
