/*
 * Holds the training tab's state as a chain of flows. The user's plan id leads to the plan and its
 * workouts; the plan and the selected date pick the shown workout; that workout and the date then
 * yield the exercises, the logged sets, the status and the list rows. Fetching starts once in
 * init. Clicks and date picks launch the package's suspending helpers in viewModelScope, and the
 * results they store come back through the storages into the chain. Events leave through the bus
 * fields, which the getters below expose again under other names.
 */
package uk.co.elvorix.ui.training

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.content.TrainingLogManager
import uk.co.elvorix.managers.content.TrainingManager
import uk.co.elvorix.model.ExerciseItem
import uk.co.elvorix.model.TrainingLogSetRecords
import uk.co.elvorix.model.TrainingPlan
import uk.co.elvorix.model.TrainingSlot
import uk.co.elvorix.model.TrainingWorkout
import uk.co.elvorix.model.TrainingWorkoutWithLatestLog
import uk.co.elvorix.model.WorkoutStatus
import uk.co.elvorix.network.Server
import uk.co.elvorix.storage.training.plan.TrainingPlanStorage
import uk.co.elvorix.storage.training.set.TrainingLogSetStorage
import uk.co.elvorix.storage.training.slot.TrainingSlotStorage
import uk.co.elvorix.storage.training.workout.TrainingWorkoutStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.ui.training.list.ExerciseListItem
import uk.co.elvorix.ui.training.list.TrainingListItem
import uk.co.elvorix.ui.training.list.TrainingWorkoutListItem
import uk.co.elvorix.utils.isSameWeek
import uk.co.elvorix.ui.training.onDateSelected as fetchLogsAndSelectWorkout
import uk.co.elvorix.ui.training.onExerciseItemClick as checkOnlineAndLaunchWorkout

/**
 * Training tab: the user's plan, the workout selected for [selectedDate] with its exercises and
 * logged sets, and the events the fragment turns into popups, dialogs and navigation. The flows
 * are built from the storages, so they follow every fetch the managers store.
 */
@HiltViewModel
class TrainingViewModel @Inject constructor(
    application: Application,
    val trainingManager: TrainingManager,
    val trainingLogManager: TrainingLogManager,
    val trainingPlanStorage: TrainingPlanStorage,
    val trainingWorkoutStorage: TrainingWorkoutStorage,
    val trainingSlotStorage: TrainingSlotStorage,
    val trainingLogSetStorage: TrainingLogSetStorage,
    userStorage: UserStorage,
    val server: Server,
) : AndroidViewModel(application) {

    /**
     * Why the tab shows the info card instead of the workout.
     */
    enum class TrainingBlankSlate {
        NoAssignedPlan,
        UNREVIEWED,
    }

    val showDatePicker = ShowDatePickerBus()
    val showOfflineErrorDialog = ShowOfflineErrorDialogBus()
    val showSwitchTrainingPlanPopup = ShowSwitchTrainingPlanPopupBus()
    val launchWorkoutScreen = LaunchWorkoutScreenBus()

    /** The names the fragment observes the buses by. */
    val showStartWorkoutOfflineError: ShowOfflineErrorDialogBus get() = showOfflineErrorDialog
    val showPlanSwitchPopup: ShowSwitchTrainingPlanPopupBus get() = showSwitchTrainingPlanPopup
    val navigateToWorkout: LaunchWorkoutScreenBus get() = launchWorkoutScreen

    /**
     * Starts at today; writing it restarts every flow below that is combined with it.
     */
    val selectedDate = MutableStateFlow<LocalDate>(LocalDate.now())

    /**
     * Null means no plan; every plan-based flow below restarts when this emits a new value.
     */
    private val planId: Flow<Int?> = userStorage.observeUser().trainingPlanIds()

    /**
     * combine waits until both sources have emitted once before deciding whether to show the blank
     * slate.
     */
    val blankSlate: Flow<TrainingBlankSlate?> =
        combine(planId, userStorage.observeStaticDashboardData().reviewedFlags()) { planId, reviewed ->
            showBlankSlate(planId, reviewed)
        }

    /**
     * flatMapLatest cancels the load for the previous plan id, so an older plan cannot arrive
     * after a newer one.
     */
    private val plan: Flow<TrainingPlan?> = planId.flatMapLatest { flow { emitTrainingPlan(this, it) } }

    private val workouts: Flow<List<TrainingWorkoutWithLatestLog>?> =
        plan.flatMapLatest { flow { emitWorkoutsForPlan(this, it) } }

    /** The rows of the switch-workout popup. */
    val workoutItems: Flow<List<TrainingWorkoutListItem>> =
        combine(workouts, selectedDate) { workouts, date -> trainingWorkoutListItems(workouts ?: emptyList(), date) }
    val trainingWorkoutListFlow: Flow<List<TrainingWorkoutListItem>> get() = workoutItems

    /** The workout logged on the selected date, else the plan's selected workout. */
    val workoutFlow: Flow<TrainingWorkout?> =
        combine(plan, selectedDate) { plan, date -> plan to date }.flatMapLatest { (plan, date) ->
            if (plan == null) flowOf(null) else selectedTrainingWorkoutFlow(date, plan.id)
        }

    /**
     * Reloads the exercises for each new workout; a null workout is still passed to
     * emitExerciseItems.
     */
    private val exercisesBySlot: Flow<Map<TrainingSlot, ExerciseItem>?> =
        workoutFlow.flatMapLatest { flow { emitExerciseItems(this, it) } }

    /**
     * Pairing the workout with the date lets a change in either one restart trainingLogRecords.
     */
    private val logRecords: Flow<List<TrainingLogSetRecords>?> =
        combine(workoutFlow, selectedDate) { workout, date -> workout to date }.flatMapLatest { (workout, date) ->
            trainingLogRecords(date, workout)
        }

    /**
     * A null slot map counts as empty; null records are passed on unchanged.
     */
    private val exerciseItems: Flow<List<ExerciseListItem>> =
        combine(exercisesBySlot, logRecords) { exercises, records -> buildExerciseItems(exercises ?: emptyMap(), records) }

    val status: Flow<WorkoutStatus> = combine(exerciseItems, logRecords) { items, records -> workoutStatus(items, records) }

    /**
     * Emits only after all four sources have emitted. These flows are cold, so each collector runs
     * the chain from the storages again for itself.
     */
    val items: Flow<List<TrainingListItem>> =
        combine(workoutFlow, exerciseItems, status, selectedDate) { workout, exercises, status, date ->
            trainingListItems(workout, exercises, status, date)
        }

    /**
     * Runs once per instance; viewModelScope cancels it when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch { fetchTraining() }
    }

    fun onStartWorkoutButtonClicked() {
        onExerciseItemClick(null)
    }

    /**
     * Opens the workout screen on the given slot (null: the first one) once the network checks pass.
     */
    fun onExerciseItemClick(slotId: Int?) {
        // An unqualified onExerciseItemClick here would call this member again, because members
        // win over extensions; the import alias reaches the package-level function instead.
        viewModelScope.launch { checkOnlineAndLaunchWorkout(slotId) }
    }

    /**
     * Shows the picked date and loads the logs of its weeks.
     */
    fun onDateSelected(date: LocalDate) {
        // Set before the launch, so the date-bound flows switch at once while the logs load.
        selectedDate.value = date
        // Aliased for the same reason as in onExerciseItemClick: the plain name would resolve to
        // this member.
        viewModelScope.launch { fetchLogsAndSelectWorkout(date) }
    }

    fun onWorkoutItemClick(item: TrainingWorkoutListItem) {
        selectWorkout(item.workoutId)
    }

    fun selectWorkout(workoutId: Int) {
        // Fire and forget; selectTrainingWorkout is the suspending form for callers already inside
        // a coroutine.
        viewModelScope.launch { selectTrainingWorkout(workoutId) }
    }

    suspend fun selectTrainingWorkout(workoutId: Int) {
        switchToTrainingWorkout(workoutId)
    }
}

/**
 * Managers report errors through [BaseResult.isError]; the training extensions ask it as a call.
 */
internal fun BaseResult.isError(): Boolean = isError

/**
 * Both dates in the same week.
 */
internal fun isSameWeek(date: LocalDate, other: LocalDate): Boolean = date.isSameWeek(other)
