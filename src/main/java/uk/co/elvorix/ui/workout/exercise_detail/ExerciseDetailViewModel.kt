/*
 * Loads everything an exercise screen needs for one slot of a workout on a given date and keeps it
 * in flows for the UI. init stores the ids and date, then reads that date's stored sets once, pads
 * or trims the set records to the slot's set count, and builds the current set, using negative ids
 * for anything not yet stored. After that it emits the workout status, builds the combined detail
 * flow and finally marks the model as loaded. The lateinit flows exist only once that coroutine
 * has run, so callers must wait for loaded to become true before reading them or calling setNotes.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.math.abs
import kotlin.random.Random
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.video.VideoManager
import uk.co.elvorix.model.TrainingLogSet
import uk.co.elvorix.model.TrainingLogSetRecord
import uk.co.elvorix.model.WorkoutStatus
import uk.co.elvorix.service.content.ApiPreferredUnit
import uk.co.elvorix.storage.training.exercise_item.ExerciseItemStorage
import uk.co.elvorix.storage.training.recorded_set.TrainingLogSetRecordStorage
import uk.co.elvorix.storage.training.set.TrainingLogSetStorage
import uk.co.elvorix.storage.training.slot.TrainingSlotStorage
import uk.co.elvorix.storage.training.slot.TrainingSlotWithExercise
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.storage.video.VideoItemStorage
import uk.co.elvorix.utils.numberFormat

@HiltViewModel
class ExerciseDetailViewModel @Inject constructor(
    userStorage: UserStorage,
    val trainingLogSetStorage: TrainingLogSetStorage,
    val trainingSlotStorage: TrainingSlotStorage,
    val videoManager: VideoManager,
    val videoItemStorage: VideoItemStorage,
    val trainingLogSetRecordStorage: TrainingLogSetRecordStorage,
    val exerciseItemStorage: ExerciseItemStorage
) : ViewModel() {

    /**
     * These are assigned only inside the coroutine started by init, so reading them (directly or
     * through the getters below) before loaded turns true throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exerciseDetail: Flow<ExerciseDetailItem>
    lateinit var trainingLogRecords: MutableStateFlow<List<TrainingLogSetRecord>>
    lateinit var _set: MutableStateFlow<TrainingLogSet>

    /**
     * These -1 and LocalDate.MIN defaults are only placeholders; getTrainingLogRecords and
     * observeExerciseDetail read these fields, not init's parameters, so init must assign them
     * first.
     */
    var workoutId: Int = -1
    var slotId: Int = -1
    var exerciseId: Int = -1
    var date: LocalDate = LocalDate.MIN

    /**
     * The first element is the status and the second is the flag that init derives from the slot
     * position; setWorkoutStatus overwrites both.
     */
    val workoutStatus = MutableStateFlow(Pair(WorkoutStatus.NOT_STARTED, false))
    val loaded = MutableStateFlow(false)

    /**
     * This falls back to metric whenever there is no user or the user has no unit.
     */
    val preferredUnit = userStorage.observeUser().mapLatest { it?.preferredUnit ?: ApiPreferredUnit.METRIC }

    fun init(workoutId: Int, slotId: Int, exerciseId: Int, date: LocalDate) {
        this.workoutId = workoutId
        this.slotId = slotId
        this.exerciseId = exerciseId
        this.date = date
        viewModelScope.launch {

            // first() takes a single snapshot, so later changes to the stored sets do not rebuild
            // this screen's records.
            val allRecords = trainingLogSetStorage.observeSetsForDate(workoutId, date).asFlow().first()
            // This stays null when the storage returns null; otherwise only rows matching this
            // workout, slot and exercise are kept.
            val exerciseRecords = allRecords?.filter {
                it.log.workoutId == workoutId && it.set?.slotId == slotId && it.set?.exerciseId == exerciseId
            }

            // The !! throws if the slot is missing, which ends the coroutine and leaves loaded
            // false.
            val slotInformation = trainingSlotStorage.getSlotWithExercise(slotId)!!
            // A negative id marks a set that is not stored yet; abs(Int.MIN_VALUE) stays negative
            // and negating zero gives zero, so the result is never positive.
            val randomSetId = -abs(Random.nextInt())
            // The id of an already stored set is reused so that padded records attach to it.
            val setId = exerciseRecords?.firstOrNull()?.set?.id ?: randomSetId
            val stateRecords = exerciseRecords?.mapNotNull { it.record } ?: emptyList()

            trainingLogRecords = MutableStateFlow(getTrainingLogRecords(stateRecords, slotInformation, setId))

            // When nothing is stored, a placeholder set is built with the same random id that the
            // padded records were given.
            _set = MutableStateFlow(
                exerciseRecords?.firstOrNull()?.set
                    ?: TrainingLogSet(
                        id = randomSetId,
                        logId = exerciseRecords?.firstOrNull()?.log?.id ?: -abs(UUID.randomUUID().variant()),
                        exerciseId = exerciseId,
                        slotId = slotId
                    )
            )

            // This checks every set logged for the workout on that date, not just this exercise;
            // the flag is true only when the slot's position is greater than 1.
            if (!allRecords.isNullOrEmpty()) {
                workoutStatus.emit(WorkoutStatus.STARTED to (slotInformation.slot.position > 1))
            } else {
                workoutStatus.emit(WorkoutStatus.NOT_STARTED to false)
            }

            // This is assigned before loaded is emitted, so an observer reacting to loaded can
            // safely read exerciseDetail.
            exerciseDetail = observeExerciseDetail()
            loaded.emit(true)
        }
    }

    /**
     * Runs on the IO dispatcher and returns exactly slot.sets records, for example one stored
     * record plus two placeholders at indexes 1 and 2 when the slot has 3 sets, or the first 3 of
     * 5 stored ones.
     */
    private suspend fun getTrainingLogRecords(
        stateRecords: List<TrainingLogSetRecord>,
        slotInformation: TrainingSlotWithExercise,
        setId: Int
    ): List<TrainingLogSetRecord> = withContext(Dispatchers.IO) {
        val lastSession = trainingLogSetRecordStorage.getRecordedSets(workoutId, slotId, exerciseId, date)
        val firstLastSessionSet = lastSession.firstOrNull()
        // Only records that share the first returned record's set id are kept, so the previous
        // session's records line up with this one's by index.
        val justLastSession = lastSession.filter { firstLastSessionSet != null && it.setId == firstLastSessionSet.setId }
        val sets = if (stateRecords.size < slotInformation.slot.sets) {
            stateRecords +
                    (stateRecords.size until slotInformation.slot.sets).map {
                        TrainingLogSetRecord(
                            id = -abs(UUID.randomUUID().variant()),
                            setId = setId,
                            position = it
                        )
                    }
        } else {
            stateRecords
        }.take(slotInformation.slot.sets)
        sets.forEachIndexed { index, set ->
            if (set.id <= 0) {
                set.id = -index
            }
            // Positions are rebuilt as 1-based list order, ignoring whatever was stored.
            set.position = index + 1 // force the position to make sense!

            // This produces reps alone for reps-only exercises, otherwise the formatted weight,
            // the unit and the reps joined by a multiplication sign; a set with no counterpart in
            // the previous session shows a horizontal bar.
            set.lastSession = justLastSession.getOrNull(index)?.let {
                if (slotInformation.exercise.trackRepsOnly) {
                    "${it.reps ?: 0}"
                } else {
                    "${numberFormat.format(it.weight ?: 0)} ${preferredUnit.first().weightUnit} \u00d7 ${it.reps ?: 0}"
                }
            } ?: "\u2015"
        }
        sets
    }

    /**
     * combine emits again whenever the slot rows, the video item or the unit changes; s.first()
     * throws if the slot has no exercise rows, and each row contributes one step title, ordered by
     * step position.
     */
    private fun observeExerciseDetail(): Flow<ExerciseDetailItem> = combine(
        trainingSlotStorage.observeSlotExercises(slotId).asFlow(),
        videoItemStorage.getItemByIdLive(exerciseId).asFlow(),
        preferredUnit
    ) { s, v, preferredUnit ->
        ExerciseDetailItem(
            slotId = slotId,
            exerciseId = exerciseId,
            date = date,
            sets = s.first().slot.sets,
            repsMin = s.first().slot.repsMin,
            repsMax = s.first().slot.repsMax,
            restSeconds = s.first().slot.rest,
            trackRepsOnly = s.first().exercise.trackRepsOnly,
            title = s.first().exercise.title ?: "N/A",
            shortDescription = s.first().exercise.shortDescription,
            thumbnailUrl = s.first().exercise.thumbnailUrl,
            videoUrl = v?.metadata?.let { meta -> videoLink(meta) },
            steps = s.map { it.exerciseStep }.sortedBy { it.position }.map { it.title ?: "N/A" },
            preferredUnit = preferredUnit,
            note = s.first().exercise.note
        )
    }

    /**
     * This only logs the outcome, and only when a Timber tree is planted; nothing here updates the
     * detail flow directly.
     */
    fun checkOrFetchVideo(exerciseId: Int) {
        viewModelScope.launch {
            when (val result = videoManager.fetchVideoForExercise(exerciseId)) {
                is VideoManager.VideoUpToDateResult -> {
                    if (Timber.treeCount > 0) {
                        Timber.d("Video link for exerciseId=$exerciseId is already up-to-date")
                    }
                }

                is SuccessResult -> {
                    if (Timber.treeCount > 0) {
                        Timber.d("Fetch video metadata for exerciseId=$exerciseId was successful")
                    }
                }

                else -> {
                    if (Timber.treeCount > 0) {
                        Timber.d("Fetch video failed for exerciseId=$exerciseId; result=${result::class.java.name}")
                    }
                }
            }
        }
    }

    /**
     * The note is written to storage even when it is unchanged or null; a stored null counts as
     * empty, so clearing an unset note never calls the callback.
     */
    fun setNotes(notes: String?, onNoteUpdated: (Int, String) -> Unit) {
        viewModelScope.launch {
            // Only a note that differs from the stored one is queued to be sent with the workout.
            val storedNote = exerciseItemStorage.getById(_set.value.exerciseId)?.note
            if (notes != null && notes != (storedNote ?: "")) {
                onNoteUpdated(_set.value.exerciseId, notes)
            }
            exerciseItemStorage.updateNote(_set.value.exerciseId, notes)
        }
    }

    /**
     * Returns the first usable link, trying the HLS link, then the DASH link, then the widest
     * progressive entry, then the source; a blank or malformed candidate falls through to the next
     * one.
     */
    private fun videoLink(metadata: JsonObject): String? {
        val hls = metadata.get("hls")
        val dash = metadata.get("dash")
        val progressive = metadata.get("progressive")
        val source = metadata.get("source")
        if (hls?.isJsonObject == true) {
            try {
                val hlsUrl = hls.asJsonObject.get("link").asString
                if (!hlsUrl.isNullOrBlank()) {
                    return hlsUrl
                }
            } catch (_: Throwable) {
                if (Timber.treeCount > 0) {
                    Timber.d("HLS stream missing")
                }
            }
        }
        if (dash?.isJsonObject == true) {
            try {
                val dashUrl = dash.asJsonObject.get("link").asString
                if (!dashUrl.isNullOrBlank()) {
                    return dashUrl
                }
            } catch (_: Throwable) {
                if (Timber.treeCount > 0) {
                    Timber.d("DASH stream missing")
                }
            }
        }
        if (progressive?.isJsonArray == true) {
            try {
                // With widths 640 and 1280, the 1280 entry's link is returned; an entry without a
                // width throws, so the whole progressive step is skipped.
                val progressiveUrl = progressive.asJsonArray.maxByOrNull { it.asJsonObject.get("width").asInt }?.asJsonObject?.get("link")?.asString
                if (!progressiveUrl.isNullOrBlank()) {
                    return progressiveUrl
                }
            } catch (_: Throwable) {
                if (Timber.treeCount > 0) {
                    Timber.d("Progressive streams missing")
                }
            }
        }
        if (source?.isJsonObject == true) {
            try {
                // The source is the last choice, so a blank link here becomes null rather than an
                // empty URL.
                return source.asJsonObject.get("link").asString?.ifBlank { null }
            } catch (_: Throwable) {
                if (Timber.treeCount > 0) {
                    Timber.d("Source is missing")
                }
            }
        }
        return null
    }

    /** The names the fragment and its observers read these flows by. */
    val isInitialised: MutableStateFlow<Boolean> get() = loaded
    /**
     * These getters read the lateinit fields on every call; records and _records return the very
     * same flow.
     */
    val exerciseDetailItem: Flow<ExerciseDetailItem> get() = exerciseDetail
    val records: MutableStateFlow<List<TrainingLogSetRecord>> get() = trainingLogRecords
    val _records: MutableStateFlow<List<TrainingLogSetRecord>> get() = trainingLogRecords

    /**
     * Stores the status the start/complete button moved to; [from] is kept as the in-progress flag.
     */
    fun setWorkoutStatus(status: WorkoutStatus, from: Boolean) {
        // Assigning value does not suspend, and a StateFlow ignores a pair equal to its current
        // value.
        workoutStatus.value = status to from
    }

    /**
     * A single snapshot of slot settings, exercise text, the chosen video link and the unit,
     * rebuilt on each combined emission.
     */
    data class ExerciseDetailItem(
        val slotId: Int,
        val exerciseId: Int,
        val date: LocalDate,
        val sets: Int,
        val repsMin: Int,
        val repsMax: Int,
        val restSeconds: Int,
        val trackRepsOnly: Boolean,
        val title: String,
        val shortDescription: String?,
        val thumbnailUrl: String?,
        val videoUrl: String?,
        val steps: List<String>,
        val preferredUnit: ApiPreferredUnit,
        val note: String?
    )
}
