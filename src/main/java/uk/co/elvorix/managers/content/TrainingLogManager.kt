/*
 * Keeps a user's training log in step between the content service and local Room storage. A fetch
 * pulls every log in a date range, and a send posts one log as a nested JSON body. Both replies
 * are turned into TrainingLog, TrainingLogSet and TrainingLogSetRecord rows inside a single
 * database transaction. Replies that are not successful become result objects, and an unauthorized
 * reply also emits on the logout bus. When the range just processed includes today, a next workout
 * is picked from the user's plan and stored as the selected one.
 */
package uk.co.elvorix.managers.content

import androidx.room.withTransaction

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonElement

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

import retrofit2.Response

import timber.log.Timber

import uk.co.elvorix.bus.UserLogoutBus
import uk.co.elvorix.database.AppDatabase
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.model.TrainingLog
import uk.co.elvorix.model.TrainingLogSet
import uk.co.elvorix.model.TrainingLogSetRecord
import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataResponse
import uk.co.elvorix.service.content.ApiTrainingLog
import uk.co.elvorix.service.content.ApiTrainingLogRecord
import uk.co.elvorix.service.content.ApiTrainingLogSet
import uk.co.elvorix.service.content.ContentService
import uk.co.elvorix.storage.training.log.TrainingLogStorage
import uk.co.elvorix.storage.training.recorded_set.TrainingLogSetRecordStorage
import uk.co.elvorix.storage.training.set.TrainingLogSetStorage
import uk.co.elvorix.storage.training.workout.TrainingWorkoutStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.utils.isNotModified
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

@Singleton
class TrainingLogManager @Inject constructor(
    private val contentService: ContentService,
    private val userStorage: UserStorage,
    private val database: AppDatabase,
    private val trainingWorkoutStorage: TrainingWorkoutStorage,
    private val trainingLogStorage: TrainingLogStorage,
    private val trainingLogSetRecordStorage: TrainingLogSetRecordStorage,
    private val trainingLogSetStorage: TrainingLogSetStorage,
    private val userLogoutBus: UserLogoutBus,
    private val gson: Gson
) : BaseManager() {

    /**
     * Records are linked to their set through setId. Records with both weight and reps null are
     * left out of every set. If such a record has a positive id, it is listed in
     * deleted_log_record_ids instead. Example: set 5 has record 9 (weight 20, reps null) and
     * record 10 (both null). Record 9 is sent with reps 0, and 10 is listed for deletion.
     */
    private fun buildTrainingLogBody(
        date: LocalDate,
        logId: Int?,
        selectedWorkoutId: Int,
        sets: ArrayList<TrainingLogSet>,
        setRecords: ArrayList<TrainingLogSetRecord>
    ): JsonObject {
        val logSetObjects = sets.map { set ->
            val recordsForSet = setRecords.filter {
                // A record with only one of weight or reps filled in is still sent, and the
                // missing value is written as 0.
                it.setId == set.id && (it.weight != null || it.reps != null)
            }

            val recordObjects = recordsForSet.map { record ->
                JsonObject().apply {
                    /**
                     * An id of zero or less is left out, so the entry goes in the body without an
                     * id.
                     */
                    if (record.id > 0) addProperty("id", record.id)
                    addProperty("weight", record.weight ?: 0)
                    addProperty("reps", record.reps ?: 0)
                    addProperty("position", record.position)
                }
            }

            JsonObject().apply {
                if (set.id > 0) addProperty("id", set.id)
                addProperty("slot_id", set.slotId)
                addProperty("exercise_id", set.exerciseId)
                add("log_records_attributes", gson.toJsonTree(recordObjects))
            }
        }

        // A blank record whose id is zero or less appears nowhere in the body.
        val deletedRecordIds = setRecords
            .filter { it.reps == null && it.weight == null && it.id > 0 }
            .map { it.id }

        return JsonObject().apply {
            add("training_log", JsonObject().apply {
                // A null or non-positive logId gives a training_log object with no id.
                if (logId != null && logId > 0) addProperty("id", logId)
                // ISO_DATE on a LocalDate gives the form yyyy-MM-dd.
                addProperty("date", date.format(DateTimeFormatter.ISO_DATE))
                addProperty("workout_id", selectedWorkoutId)
                add("log_sets_attributes", gson.toJsonTree(logSetObjects))
            })
            add("deleted_log_record_ids", gson.toJsonTree(deletedRecordIds))
        }
    }

    suspend fun fetchTrainingLog(startDate: LocalDate? = null, endDate: LocalDate? = null): BaseResult {
        return withContext(Dispatchers.IO) {
            try {

                val user = userStorage.observeUser().firstOrNull()
                // With no user or no training plan, the call returns success and makes no request.
                if (user?.trainingPlanId == null) return@withContext SuccessResult()

                // The two-week default applies only when both bounds are null. If only one bound
                // is given, the other is passed on as null. Example: today 20th gives the range
                // 6th to 20th.
                val (fetchStart, fetchEnd) = if (startDate == null && endDate == null) {
                    val today = LocalDate.now()
                    today.minusWeeks(2).to(today)
                } else {
                    startDate to endDate
                }

                val response = contentService.getTrainingLog(fetchStart, fetchEnd)
                // The range is passed along so that processing can decide whether today falls
                // inside it.
                return@withContext processTrainingLogResponse(fetchStart to fetchEnd, response)
            } catch (e: Throwable) {
                Timber.e(e, "Failed to fetch training log data")
                return@withContext toErrorResult(e)
            }
        }
    }

    suspend fun sendTrainingLog(date: LocalDate,
                                logId: Int?,
                                workoutId: Int,
                                sets: ArrayList<TrainingLogSet>,
                                setRecords: ArrayList<TrainingLogSetRecord>): BaseResult {
        return withContext(Dispatchers.IO) {
            try {
                val body = buildTrainingLogBody(date, logId, workoutId, sets, setRecords)
                val response = contentService.postTrainingLog(body)
                return@withContext processSendTrainingLogResponse(date, response)
            } catch (e: Throwable) {
                Timber.e(e, "Failed to fetch training log data")
                return@withContext toErrorResult(e)
            }
        }
    }

    private suspend fun processSendTrainingLogResponse(
        date: LocalDate,
        response: Response<ApiDataResponse<ApiData<ApiTrainingLog>>>
    ): BaseResult {
        if (response.isSuccessfulWithBody()) {
            // A single-day range means the today check passes only when the posted log is dated
            // today.
            val range = date to date
            val responseBody = response.body()!!
            // The send endpoint returns a single log, wrap it so it can be processed like a fetch
            val logResponse = ApiDataResponse(listOf(responseBody.data), responseBody.included)
            // The transaction makes the record, set and log inserts commit or fail together.
            database.withTransaction {
                processTrainingLogData(logResponse, range)
            }

            return SuccessResult()
        }

        // A not-modified reply counts as success. An unauthorized reply emits logout before
        // returning UnauthorizedError. Any other status keeps its HTTP code in AppErrorResult.
        return when {
            response.isNotModified() -> SuccessResult()
            response.isUnauthorized() -> {
                userLogoutBus.emit(Unit)
                UnauthorizedError()
            }

            else -> AppErrorResult(code = response.code())
        }
    }

    private suspend fun processTrainingLogResponse(
        range: Pair<LocalDate?, LocalDate?>,
        response: Response<ApiDataResponse<List<ApiData<ApiTrainingLog>>>>
    ): BaseResult {
        if (response.isSuccessfulWithBody()) {
            val responseBody = response.body()!!
            database.withTransaction {
                processTrainingLogData(responseBody, range)
            }

            return SuccessResult()
        }

        return when {
            response.isNotModified() -> SuccessResult()
            response.isUnauthorized() -> {
                userLogoutBus.emit(Unit)
                UnauthorizedError()
            }

            else -> AppErrorResult(code = response.code())
        }
    }

    /**
     * Callers run this inside a transaction. For each training_log item, it reads the ids of its
     * sets from relationships and finds those sets in included. It inserts each set's records,
     * then all sets, then all logs, and finally may update the selected workout.
     */
    private suspend fun processTrainingLogData(body: ApiDataResponse<List<ApiData<ApiTrainingLog>>>, range: Pair<LocalDate?, LocalDate?>) {
        val trainingLogs = mutableListOf<TrainingLog>()
        val trainingLogItems = body.data.filter { it.type == "training_log" }

        for (logData in trainingLogItems) {
            val attributes = logData.attributes as ApiTrainingLog
            val trainingLog = TrainingLog(
                id = attributes.id,
                date = attributes.date,
                workoutId = attributes.workoutId
            )

            // Ids come from relationships.log_sets.data entries of type training_log_set. Any
            // malformed JSON there gives an empty list, so the log is still saved, but without
            // sets.
            val setsIds = try {
                logData.relationships
                    ?.getAsJsonObject("log_sets")
                    ?.getAsJsonArray("data")
                    ?.map {
                        it.asJsonObject
                    }?.filter {
                        it.get("type").asString == "training_log_set"
                    }?.mapNotNull {
                        it.get("id")?.asString
                    }.orEmpty()
            } catch (e: Throwable) {
                emptyList()
            }

            val included = body.included
            if (included != null) {
                // Sets are matched by comparing the id strings of included items with the ids from
                // the relationship.
                val logSets = included.filter {
                    it.type == "training_log_set" && setsIds.contains(
                        it.id
                    )
                }.map { setData ->
                    val set = gson.fromJson(
                        setData.attributes as JsonElement,
                        ApiTrainingLogSet::class.java
                    )
                    val setRecordsIds = try {
                        setData.relationships
                            ?.getAsJsonObject("log_records")
                            ?.getAsJsonArray("data")
                            ?.map {
                                it.asJsonObject
                            }?.filter {
                                it.get("type").asString == "training_log_record"
                            }?.mapNotNull {
                                it.get("id")?.asString
                            }.orEmpty()
                    } catch (e: Throwable) {
                        emptyList()
                    }
                    // Records are found the same way. Their setId comes from the set's own
                    // attributes, not from the relationship entry.
                    val setRecords = included.filter {
                        it.type == "training_log_record" && setRecordsIds.contains(
                            it.id
                        )
                    }.map {
                        val setRecord = gson.fromJson(
                            it.attributes as JsonElement,
                            ApiTrainingLogRecord::class.java
                        )
                        TrainingLogSetRecord(
                            id = setRecord!!.id,
                            weight = setRecord.weight,
                            reps = setRecord.reps,
                            setId = set.id,
                            position = setRecord.position
                        )
                    }
                    // Each set's records are inserted before any set rows are written.
                    trainingLogSetRecordStorage.insertAll(setRecords)

                    TrainingLogSet(
                        id = set!!.id,
                        slotId = set.slotId,
                        exerciseId = set.exerciseId,
                        logId = trainingLog.id
                    )
                }

                trainingLogSetStorage.insertAll(logSets)
            }

            trainingLogs.add(trainingLog)
        }
        // Logs are inserted after all sets and records.
        trainingLogStorage.insertAll(trainingLogs)

        // When the processed range covers today, select the workout to do next
        val today = LocalDate.now()
        // A null bound leaves that side of the range open, so a fetch with only an end date still
        // counts today as inside if today is not after it.
        val rangeStart = range.first ?: LocalDate.MIN
        val rangeEnd = range.second ?: LocalDate.MAX
        // Both ends are inclusive: today passes when it equals either bound or lies strictly
        // between them.
        if ((today.isAfter(rangeStart) && today.isBefore(rangeEnd)) ||
            today.isEqual(rangeStart) || today.isEqual(rangeEnd)
        ) {
            // This gives the Monday of the ISO week. Example: a Thursday 13th gives Monday 10th.
            val weekStart =
                today.with(WeekFields.ISO.dayOfWeek(), 1)

            // Only logs from this reply are looked at, not logs already held in storage.
            val lastWorkoutId = trainingLogs.maxByOrNull { it.date }

            // These are the workouts logged from Monday through the latest date in this reply, by
            // workout id.
            val completedIdsThisWeek = trainingLogs
                .filter { it.date.isAfter(weekStart) || it.date.isEqual(weekStart) }
                .map { it.workoutId }

            // Both the user and its plan id must exist here, or the !! throws and the transaction
            // fails.
            val user = userStorage.observeUser().first()!!
            val planId = user.trainingPlanId!!

            val workouts = trainingWorkoutStorage.getWorkoutsByPlan(planId)

            // If the latest log falls on the range's end date, for example a send dated today,
            // that log's workout stays selected. Otherwise the first plan workout not done this
            // week is chosen. If every workout is done, the plan's first workout is chosen.
            val nextWorkoutId = if (lastWorkoutId != null && lastWorkoutId.date == range.second) {
                lastWorkoutId.workoutId
            } else {
                // The order in which getWorkoutsByPlan returns workouts decides which one is
                // picked.
                workouts.firstOrNull { it.id !in completedIdsThisWeek }?.id ?: workouts.firstOrNull()?.id
            }

            // A plan with no workouts leaves the current selection unchanged.
            if (nextWorkoutId != null) {
                trainingWorkoutStorage.setSelectedWorkout(nextWorkoutId)
            }
        }
    }
}
