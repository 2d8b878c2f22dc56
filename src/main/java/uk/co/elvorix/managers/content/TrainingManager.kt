/*
 * Syncs a training plan from the content service into local Room tables and sends exercise notes
 * back to the service. fetchTrainingPlan calls the service on the IO dispatcher and passes the
 * response to processTrainingPlanResponse. Inside one database transaction, that method stores the
 * plan, then replaces exercise items, notes, steps, workouts and slots using the response's
 * included records, chosen by their type field. Each replace step deletes rows whose ids are
 * absent and inserts the incoming ones, with Gson turning each record's JSON attributes into its
 * API type. updateExerciseNotes serializes a map of notes into a request body and writes back the
 * notes the server returns through the same note-update path.
 */
package uk.co.elvorix.managers.content

import androidx.room.withTransaction

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

import timber.log.Timber

import uk.co.elvorix.bus.UserLogoutBus
import uk.co.elvorix.database.AppDatabase
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.model.ExerciseItem
import uk.co.elvorix.model.ExerciseStep
import uk.co.elvorix.model.TrainingPlan
import uk.co.elvorix.model.TrainingSlot
import uk.co.elvorix.model.TrainingWorkout
import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataResponse
import uk.co.elvorix.service.content.ApiExerciseItem
import uk.co.elvorix.service.content.ApiExerciseNote
import uk.co.elvorix.service.content.ApiExerciseStep
import uk.co.elvorix.service.content.ApiTrainingPlan
import uk.co.elvorix.service.content.ApiTrainingSlot
import uk.co.elvorix.service.content.ApiTrainingWorkout
import uk.co.elvorix.service.content.ContentService
import uk.co.elvorix.storage.training.exercise_item.ExerciseItemStorage
import uk.co.elvorix.storage.training.exercise_step.ExerciseStepStorage
import uk.co.elvorix.storage.training.plan.TrainingPlanStorage
import uk.co.elvorix.storage.training.slot.TrainingSlotStorage
import uk.co.elvorix.storage.training.workout.TrainingWorkoutStorage
import uk.co.elvorix.utils.isNotModified
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

/**
 * Singleton, so all callers share one set of storages and one Gson. Both public methods catch
 * every Throwable and return a BaseResult instead of throwing.
 */
@Singleton
class TrainingManager @Inject constructor(
    private val contentService: ContentService,
    private val database: AppDatabase,
    private val trainingPlanStorage: TrainingPlanStorage,
    private val trainingWorkoutStorage: TrainingWorkoutStorage,
    private val trainingSlotStorage: TrainingSlotStorage,
    private val exerciseItemStorage: ExerciseItemStorage,
    private val exerciseStepStorage: ExerciseStepStorage,
    private val userLogoutBus: UserLogoutBus,
    private val gson: Gson
) : BaseManager() {

    suspend fun fetchTrainingPlan(): BaseResult = withContext(Dispatchers.IO) {
        try {
            val response = contentService.getTrainingPlan()
            processTrainingPlanResponse(response)
        } catch (e: Throwable) {
            // Any exception is logged and turned into an error result, including one thrown inside
            // the transaction, such as a non-numeric record id. Room's withTransaction rolls back
            // the partial sync before the exception reaches here.
            Timber.e(e, "Error fetching training plan")
            e.toErrorResult()
        }
    }

    suspend fun updateExerciseNotes(
        notes: LinkedHashMap<Int, String?>
    ): BaseResult = withContext(Dispatchers.IO) {
        try {
            // An empty map returns success without making a network call.
            if (notes.isEmpty()) return@withContext SuccessResult()

            val body = notes.toExerciseNotesJson()
            val response = contentService.postExerciseNotes(body)
            processExerciseNotesResult(response)
        } catch (e: Throwable) {
            // Unlike fetchTrainingPlan, failures here are converted without logging.
            e.toErrorResult()
        }
    }

    private suspend fun processExerciseNotes(data: ArrayList<ApiData<JsonObject>>?) {
        // A null list updates nothing; notes only change the note of an item row and never delete
        // rows.
        data?.forEach { item ->
            val note = gson.fromJson(item.attributes, ApiExerciseNote::class.java)
            exerciseItemStorage.updateNote(note.exerciseItemId, note.note)
        }
    }

    private suspend fun processExerciseNotesResult(
        response: Response<ApiDataResponse<List<ApiData<ApiExerciseNote>>>>
    ): BaseResult {
        return if (response.isSuccessfulWithBody()) {
            // Each returned note's attributes are serialized back to JSON, as included notes come
            response.body()?.data?.map {
                ApiData(it.id, it.type, gson.toJsonTree(it.attributes).asJsonObject)
            }?.let {
                processExerciseNotes(ArrayList(it))
            }
            // Success is returned even when the body carries no data list, since the null-safe
            // chain then skips the note updates.
            SuccessResult()
        } else {
            // Any other response, an unauthorized one included, becomes AppErrorResult with the
            // raw HTTP status; no logout is emitted on this path.
            AppErrorResult(code = response.raw().code)
        }
    }

    private suspend fun processExerciseItems(data: ArrayList<ApiData<JsonObject>>?) {
        // Ids arrive as strings; a non-numeric id throws here and aborts the whole sync.
        val ids = data?.map { it.id.toInt() }
        exerciseItemStorage.apply {
            // A null list (no included section) and an empty list (no records of this type) both
            // clear the table. Otherwise, for ids [3, 7], every row other than 3 and 7 is deleted
            // before those two are inserted.
            if (ids.isNullOrEmpty()) {
                deleteAll()
            } else {
                deleteExcept(ArrayList(ids))
            }
        }
        data?.forEach { item ->
            val apiItem = gson.fromJson(item.attributes, ApiExerciseItem::class.java)
            exerciseItemStorage.insert(
                ExerciseItem(
                    id = apiItem.id,
                    title = apiItem.title,
                    shortDescription = apiItem.shortDescription,
                    categoryId = apiItem.categoryId,
                    vimeoVideo = apiItem.vimeoVideo,
                    youtubeVideo = apiItem.youtubeVideo,
                    trackRepsOnly = apiItem.trackRepsOnly,
                    thumbnailUrl = apiItem.thumbnailUrl,
                    createdAt = apiItem.createdAt,
                    updatedAt = apiItem.updatedAt
                )
            )
        }
    }

    /**
     * Same delete-then-insert rule as the exercise items, keyed on step ids.
     */
    private suspend fun processExerciseSteps(data: ArrayList<ApiData<JsonObject>>?) {
        val ids = data?.map { it.id.toInt() }
        exerciseStepStorage.apply {
            if (ids.isNullOrEmpty()) {
                deleteAll()
            } else {
                deleteExcept(ArrayList(ids))
            }
        }
        data?.forEach { item ->
            val step = gson.fromJson(item.attributes, ApiExerciseStep::class.java)
            exerciseStepStorage.insert(
                ExerciseStep(
                    id = step.id,
                    title = step.title,
                    position = step.position,
                    exerciseItemId = step.exerciseItemId,
                    createdAt = step.createdAt,
                    updatedAt = step.updatedAt
                )
            )
        }
    }

    private suspend fun processTrainingPlanResponse(
        response: Response<ApiDataResponse<ApiData<ApiTrainingPlan>>>
    ): BaseResult {
        return when {
            response.isSuccessfulWithBody() -> {
                val data = response.body()!!
                // All writes below share one transaction, so a failure in any step rolls back the
                // plan and every table refreshed before it.
                database.withTransaction {
                    val plan = data.data.attributes as ApiTrainingPlan
                    trainingPlanStorage.insert(
                        TrainingPlan(plan.id, plan.name, plan.createdAt, plan.updatedAt)
                    )

                    val included = data.included
                    // Items are written before notes so that the note updates target the item rows
                    // written in this pass.
                    processExerciseItems(included?.filter { it.type == "exercise_item" }?.let { ArrayList(it) })
                    processExerciseNotes(included?.filter { it.type == "exercise_note" }?.let { ArrayList(it) })
                    processExerciseSteps(included?.filter { it.type == "exercise_step" }?.let { ArrayList(it) })
                    // Workouts are written before slots, which carry a workoutId pointing at them.
                    processTrainingWorkouts(included?.filter { it.type == "training_workout" }?.let { ArrayList(it) })
                    processTrainingSlots(included?.filter { it.type == "training_slot" }?.let { ArrayList(it) })
                    SuccessResult()
                }
            }
            // A not-modified reply leaves the stored plan untouched and counts as success.
            response.isNotModified() -> SuccessResult()
            response.isUnauthorized() -> {
                // The logout bus is signalled before UnauthorizedError is returned to the caller.
                userLogoutBus.emit(Unit)
                UnauthorizedError()
            }
            else -> AppErrorResult(code = response.raw().code)
        }
    }

    private suspend fun processTrainingSlots(data: ArrayList<ApiData<JsonObject>>?) {
        val ids = data?.map { it.id.toInt() }
        trainingSlotStorage.apply {
            if (ids.isNullOrEmpty()) {
                deleteAll()
            } else {
                // Slots and workouts use their own delete methods, but the keep-only-incoming-ids
                // rule is the same as for items.
                deleteSlotsNotIn(ArrayList(ids))
            }
        }
        data?.forEach { item ->
            val slot = gson.fromJson(item.attributes, ApiTrainingSlot::class.java)
            trainingSlotStorage.insert(
                TrainingSlot(
                    id = slot.id,
                    position = slot.position,
                    sets = slot.sets,
                    repsMin = slot.repsMin,
                    repsMax = slot.repsMax,
                    tempo = slot.tempo,
                    rest = slot.rest,
                    notes = slot.notes,
                    isKeyLift = slot.isKeyLift,
                    workoutId = slot.workoutId,
                    exerciseId = slot.exerciseId,
                    createdAt = slot.createdAt,
                    updatedAt = slot.updatedAt
                )
            )
        }
    }

    private suspend fun processTrainingWorkouts(data: ArrayList<ApiData<JsonObject>>?) {
        val ids = data?.map { it.id.toInt() }
        trainingWorkoutStorage.apply {
            if (ids.isNullOrEmpty()) {
                deleteAll()
            } else {
                deleteWorkoutsNotIn(ArrayList(ids))
            }
        }

        data?.forEach { item ->
            // Keep the selection state of a workout that is already stored
            val existingWorkout = trainingWorkoutStorage.getWorkoutById(item.id.toInt())
            val plan = gson.fromJson(item.attributes, ApiTrainingWorkout::class.java)
            // For example, a stored workout 5 with isSelected true keeps that value after the
            // refresh, while a workout id seen for the first time starts unselected.
            trainingWorkoutStorage.insert(
                TrainingWorkout(
                    id = plan.id,
                    name = plan.name,
                    planId = plan.planId,
                    position = plan.position,
                    createdAt = plan.createdAt,
                    updatedAt = plan.updatedAt
                ).copy(isSelected = existingWorkout?.isSelected ?: false)
            )
        }
    }

    /**
     * Builds a body such as
     * {"exercise_notes":[{"exercise_id":12,"note":"Slow"},{"exercise_id":15,"note":null}]}, with
     * entries in the map's insertion order.
     */
    private fun LinkedHashMap<Int, String?>.toExerciseNotesJson(): JsonObject =
        JsonObject().apply {
            // The array is presized to the number of map entries.
            add("exercise_notes", JsonArray(this@toExerciseNotesJson.size).apply {
                entries.forEach { (id, note) ->
                    add(JsonObject().apply {
                        addProperty("exercise_id", id)
                        // A null note is sent as an explicit JSON null, so the note key stays
                        // present for that exercise id.
                        add("note", if (note == null) JsonNull.INSTANCE else JsonPrimitive(note))
                    })
                }
            })
        }
}
