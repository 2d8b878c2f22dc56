/*
 * Runs a check-in flow for one day, one week, or a day that also closes a week, and publishes the
 * pages of that flow as a list of items. The caller must call init(date, weekNo, isWeekly,
 * isReadOnly) first. That call sets the mode fields, then loads the unit preference, the last
 * known metrics and the stored day/week progress, and keeps rebuilding the list each time the
 * stored photos change. Every user edit updates two things: an immutable ApiCheckIn used for
 * display, and a JsonObject of changed fields that onSaveClick sends. Navigation and errors go to
 * the UI through Bus events.
 */
package uk.co.elvorix.ui.checkin

import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import uk.co.elvorix.App
import uk.co.elvorix.bus.Bus
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.managers.NetworkErrorResult
import uk.co.elvorix.managers.content.CheckInManager
import uk.co.elvorix.managers.content.WeeklyProgressManager
import uk.co.elvorix.model.PhotoType
import uk.co.elvorix.model.WeeklyProgressWeekItem
import uk.co.elvorix.model.applyWeekProgress
import uk.co.elvorix.network.Server
import uk.co.elvorix.pro.R
import uk.co.elvorix.service.content.ApiCheckIn
import uk.co.elvorix.service.content.ApiLastKnownMetric
import uk.co.elvorix.service.content.ApiLastKnownMetrics
import uk.co.elvorix.service.content.ApiPhotos
import uk.co.elvorix.service.content.ApiPreferredUnit
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.storage.weekly_progress.days.WeeklyProgressDayStorage
import uk.co.elvorix.storage.weekly_progress.weeks.WeeklyProgressWeekStorage
import uk.co.elvorix.ui.checkin.list.CheckInDailyData
import uk.co.elvorix.ui.checkin.list.CheckInFlowDailyFormItem
import uk.co.elvorix.ui.checkin.list.CheckInFlowItem
import uk.co.elvorix.ui.checkin.list.CheckInFlowWeeklyItem
import uk.co.elvorix.ui.checkin.list.CheckInFlowWeeklySuccessItem
import uk.co.elvorix.ui.checkin.list.PhotosItem

/**
 * The injected context must be the App instance, because it is cast to App before being passed to
 * AndroidViewModel.
 */
@HiltViewModel
class CheckInViewModel @Inject internal constructor(
    context: Context,
    private val checkInManager: CheckInManager,
    private val userStorage: UserStorage,
    private val weeklyProgressWeekStorage: WeeklyProgressWeekStorage,
    private val weeklyProgressDayStorage: WeeklyProgressDayStorage,
    private val weeklyProgressManager: WeeklyProgressManager,
    server: Server
) : AndroidViewModel(context as App) {

    /**
     * A null date means a week-level check-in, found by weekId instead of by day; init sets these
     * four fields before any loading starts.
     */
    var date: LocalDate? = null
    var weekId: Int? = null
    var isReadOnly: Boolean = false
    var isWeekly: Boolean = false
    var preferredUnit: ApiPreferredUnit = ApiPreferredUnit.METRIC
    /**
     * Stays (null, null) until loadInitialData replaces it, so forms built before that show no
     * previous metrics.
     */
    private var lastKnownMetrics: ApiLastKnownMetrics = ApiLastKnownMetrics(null, null)

    /**
     * Replaced, never mutated, by the change handlers via copy(); generateItems reads it to show
     * current answers.
     */
    private var checkIn: ApiCheckIn = ApiCheckIn()
    /**
     * Holds only the fields the user touched, under their JSON keys, and is never cleared, so each
     * save in this view model's lifetime sends every field edited so far.
     */
    private val checkInReq: JsonObject = JsonObject()

    private var attributes: ApiPhotos = ApiPhotos()

    /**
     * Starts true and becomes false only on the first photos emission in loadInitialData;
     * onSaveClick sets it true again while a save runs.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    val scrollToNextPageEvent = object : Bus<Unit>(null) {
        override val eventName: String = "ScrollToNextPage"
    }

    val items = MutableLiveData<List<CheckInFlowItem>>(emptyList())
    val navigateToPhotoPickerEvent = object : Bus<PhotoType>(null) {
        override val eventName: String = "CheckInNavigateToPhotoPicker"
    }
    val dismissModalEvent = object : Bus<Unit>(null) {
        override val eventName: String = "CheckInDismissModal"
    }
    val showErrorDialogEvent = object : Bus<ErrorResult>(null) {
        override val eventName: String = "CheckInErrorDialog"
    }

    /**
     * Emitted when refreshing weekly progress fails during the initial load.
     */
    class CheckInLoadingNetworkError(
        error: Throwable? = null,
        errorCode: Int? = null
    ) : NetworkErrorResult(error)

    val feedUrl: String

    // The names CheckInFragment reads.
    val checkInFlow get() = items
    val nextPageEvent get() = scrollToNextPageEvent
    val pickPhotoEvent get() = navigateToPhotoPickerEvent
    val closeEvent get() = dismissModalEvent
    val errorEvent get() = showErrorDialogEvent
    val cohortUrl get() = feedUrl

    /**
     * Only the scheme and host of server.baseUrl are kept, so any port, path or query in the base
     * URL is dropped before /feed is added.
     */
    init {
        val url = java.net.URI(server.baseUrl)
        feedUrl = "${url.scheme}://${url.host}/feed"
    }

    /**
     * Builds the page list from the mode fields. For a weekly check-in that has a date and is
     * editable, the result is six rating pages, then the daily form, then photos, then success:
     * nine items.
     */
    private fun generateItems(
        checkIn: ApiCheckIn,
        attributes: ApiPhotos
    ) = buildList {
        // The daily form appears whenever a date is set, including for weekly check-ins.
        if (date != null) {
            add(
                CheckInFlowDailyFormItem(
                    isWeekly = isWeekly,
                    isPostSaveView = false,
                    checkInDailyData = CheckInDailyData(
                        waist = checkIn.waist,
                        weight = checkIn.weight,
                        nutritionPlanFollowed = checkIn.nutritionPlanFollowed,
                        adequateSleep = checkIn.adequateSleep,
                        trainingCompleted = checkIn.trainingCompleted,
                        cardioCompleted = checkIn.cardioCompleted,
                        adequateWaterIntake = checkIn.adequateWaterIntake,
                        reachStepTarget = checkIn.reachStepTarget
                    ),
                    preferredUnit = preferredUnit,
                    lastKnownMetrics = lastKnownMetrics,
                    onChanged = this@CheckInViewModel::onFloatValueChanged,
                    onBoolChanged = this@CheckInViewModel::onBoolValueChanged,
                    onSubmit = this@CheckInViewModel::onSaveClick,
                    onSkip = this@CheckInViewModel::onSkipClick
                )
            )
        }

        if (isWeekly) {
            val arr = listOf(
                Triple("satiety", R.string.satiety, checkIn.satiety),
                Triple("energy", R.string.energy, checkIn.energy),
                Triple("digestion", R.string.digestion, checkIn.digestion),
                Triple("sleep_quality", R.string.sleep_quality, checkIn.sleepQuality),
                Triple("libido", R.string.libido, checkIn.libido),
                Triple("mood", R.string.mood, checkIn.mood)
            )

            // Titles are resolved through the application context each time the list is rebuilt.
            val weeklyItems = arr.map { (key, titleRes, value) ->
                CheckInFlowWeeklyItem(
                    id = key,
                    title = getApplication<App>().getString(titleRes),
                    initialValue = value,
                    onSkipClick = this@CheckInViewModel::onSkipClick,
                    onValueChanged = this@CheckInViewModel::onValueChanged
                )
            }
            // Inserting at index 0 puts the six rating pages ahead of the daily form added above.
            addAll(0, weeklyItems)

            // A read-only week with no date gets a summary form after the ratings instead of an
            // editable daily form.
            if (date == null && isReadOnly && isWeekly) {
                add(
                    CheckInFlowDailyFormItem(
                        isWeekly = true,
                        isPostSaveView = true,
                        checkInDailyData = CheckInDailyData(
                            waist = checkIn.waist,
                            weight = checkIn.weight,
                            nutritionPlanFollowed = checkIn.nutritionPlanFollowed,
                            adequateSleep = checkIn.adequateSleep,
                            trainingCompleted = checkIn.trainingCompleted,
                            cardioCompleted = checkIn.cardioCompleted,
                            adequateWaterIntake = checkIn.adequateWaterIntake,
                            reachStepTarget = checkIn.reachStepTarget
                        ),
                        preferredUnit = preferredUnit,
                        lastKnownMetrics = lastKnownMetrics,
                        onChanged = this@CheckInViewModel::onFloatValueChanged,
                        onBoolChanged = this@CheckInViewModel::onBoolValueChanged,
                        onSubmit = this@CheckInViewModel::onSaveClick,
                        onSkip = this@CheckInViewModel::onSkipClick
                    )
                )
            }

            // Photos and the success page appear only when the weekly flow is editable.
            if (!isReadOnly) {
                add(
                    PhotosItem(
                        frontUrl = attributes.front?.smallThumbnailUrl ?: attributes.front?.largeThumbnailUrl ?: attributes.front?.imageUrl ?: attributes.front?.localUri,
                        sideUrl = attributes.side?.smallThumbnailUrl ?: attributes.side?.largeThumbnailUrl ?: attributes.side?.imageUrl ?: attributes.side?.localUri,
                        backUrl = attributes.back?.smallThumbnailUrl ?: attributes.back?.largeThumbnailUrl ?: attributes.back?.imageUrl ?: attributes.back?.localUri,
                        openPhotoPicker = this@CheckInViewModel::onPhotoClick,
                        onSkip = this@CheckInViewModel::onSavePhotosClick
                    )
                )
                add(CheckInFlowWeeklySuccessItem)
            }
        }
    }

    /**
     * Refreshes weekly progress through the manager first, then builds the check-in from the local
     * day and week storage. A null result means the refresh failed and an error was already
     * emitted.
     */
    private suspend fun fetchCheckInFromServer(
        date: LocalDate?, weekId: Int, isWeekly: Boolean
    ): ApiCheckIn? {
        val progressResult = weeklyProgressManager.getWeeklyProgress()
        if (progressResult is ErrorResult) {
            showErrorDialogEvent.emit(CheckInLoadingNetworkError())
            return null
        }

        // With no date, only the stored week found by weekId is applied, to an empty check-in.
        if (date == null) {
            var check = ApiCheckIn()
            check = weeklyProgressWeekStorage.getWeekById(weekId).applyWeekProgress(check)
            return check
        }

        // Copies the stored day's weight and habit answers; waist is not read from the day record.
        val weekDay = weeklyProgressDayStorage.getDayByDate(date)
        var check = ApiCheckIn().copy(
            weight = weekDay?.weight,
            nutritionPlanFollowed = weekDay?.nutritionPlanFollowed,
            adequateSleep = weekDay?.adequateSleep,
            trainingCompleted = weekDay?.trainingCompleted,
            cardioCompleted = weekDay?.cardioCompleted,
            adequateWaterIntake = weekDay?.adequateWaterIntake,
            reachStepTarget = weekDay?.reachStepTarget
        )
        // A daily-only check-in skips the week overlay.
        if (!isWeekly) {
            return check
        }
        // For a weekly check-in, the week that contains the date is applied on top of the day
        // values.
        val week = weeklyProgressWeekStorage.getWeekByDate(date)
        check = week.applyWeekProgress(check)
        return check
    }

    // Function to load all initial data
    private suspend fun loadInitialData(date: LocalDate?, weekId: Int, isWeekly: Boolean) {
        // first() reads the current user once, so later user changes do not update the unit here.
        val user = userStorage.observeUser().first()
        // Each result is used as a single nullable record, and a null record gives a null metric.
        val lastKnownMetricDay = weeklyProgressDayStorage.getAllDays()
        val lastKnownMetricWeek = weeklyProgressWeekStorage.getAllWeeks()

        lastKnownMetrics = ApiLastKnownMetrics(
            lastKnownMetricDay?.let { ApiLastKnownMetric(
                lastKnownMetricDay?.date,
                lastKnownMetricDay?.weight
            ) },
            lastKnownMetricWeek?.let { ApiLastKnownMetric(
                lastKnownMetricWeek?.checkInDate,
                lastKnownMetricWeek?.waist
            ) }
        )
        // Without a stored user or preference, values are shown in metric.
        preferredUnit = user?.preferredUnit ?: ApiPreferredUnit.METRIC

        // If the fetch fails, loading stops here, so the loading flag stays true and no items are
        // posted.
        val serverCheckIn = fetchCheckInFromServer(date, weekId, isWeekly) ?: return
        checkIn = serverCheckIn

        // collect suspends for as long as the photo flow is active, and each emission rebuilds the
        // list with the current checkIn. Calling init() again starts another collector alongside
        // this one.
        userStorage.observePhotos().collect {
            attributes = it
            items.postValue(generateItems(checkIn, it))
            _loading.value = false
        }
    }

    fun init(date: LocalDate?, weekNo: Int, isWeekly: Boolean, isReadOnly: Boolean) {
        this.date = date
        this.weekId = weekNo
        this.isWeekly = isWeekly
        this.isReadOnly = isReadOnly
        init()
    }

    /**
     * A missing weekId is passed on as 0.
     */
    fun init() {
        viewModelScope.launch {
            loadInitialData(date, weekId ?: 0, isWeekly)
        }
    }

    /**
     * Sends the changed fields, then chooses the next step: an error opens the dialog, an editable
     * weekly flow moves on to the photos page, and anything else closes the modal.
     */
    private fun onSaveClick() {
        viewModelScope.launch {
            _loading.value = true

            // A week-level save uses the week's end date, so weekId must be set and that week must
            // be stored with an endDate, or the !! throws.
            val checkInDate = date ?: weeklyProgressWeekStorage.getWeekById(weekId!!)?.endDate!!
            val result = checkInManager.sendCheckIn(checkInDate, checkInReq, isReadOnly)
            if (result is ErrorResult) {
                showErrorDialogEvent.emit(result)
            } else if (isWeekly && !isReadOnly) {
                scrollToNextPageEvent.emit(Unit)
            } else {
                dismissModalEvent.emit(Unit)
            }

            // Reached after every branch, so the loading state is cleared even when the save
            // fails.
            _loading.value = false
        }
    }

    private fun onSkipClick() {
        scrollToNextPageEvent.emit(Unit)
    }

    /**
     * Handles the six weekly ratings. An unknown key leaves checkIn unchanged but is still written
     * into the request body.
     */
    private fun onValueChanged(key: String, value: Int?) {
        checkIn = when (key) {
            "satiety" -> checkIn.copy(satiety = value)
            "energy" -> checkIn.copy(energy = value)
            "digestion" -> checkIn.copy(digestion = value)
            "sleep_quality" -> checkIn.copy(sleepQuality = value)
            "libido" -> checkIn.copy(libido = value)
            "mood" -> checkIn.copy(mood = value)
            else -> checkIn
        }

        // Update JSON body
        if (checkInReq.has(key)) {
            checkInReq.remove(key)
        }
        // A cleared value is stored as JSON null, so the server receives an explicit null rather
        // than a missing field.
        checkInReq.add(key, value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
        // The list is rebuilt so the rating page shows the new answer.
        items.postValue(generateItems(checkIn, attributes))

        // Scroll to next screen
        if (value != null) {
            // Only a real choice advances the flow; the 500 ms pause comes before the scroll, and
            // clearing a value stays on the page.
            viewModelScope.launch {
                delay(500)
                scrollToNextPageEvent.emit(Unit)
            }
        }
    }

    private fun onPhotoClick(photoType: PhotoType) {
        navigateToPhotoPickerEvent.emit(photoType)
    }

    private fun onSavePhotosClick() {
        scrollToNextPageEvent.emit(Unit)
    }

    /**
     * Keys are the JSON field names. For example, "step_target_completed" sets reachStepTarget,
     * and any other key changes only the request body.
     */
    private fun onBoolValueChanged(key: String, value: Boolean?) {
        checkIn = when (key) {
            "nutrition_plan_followed" -> checkIn.copy(nutritionPlanFollowed = value)
            "adequate_sleep" -> checkIn.copy(adequateSleep = value)
            "training_completed" -> checkIn.copy(trainingCompleted = value)
            "cardio_completed" -> checkIn.copy(cardioCompleted = value)
            "adequate_water_intake" -> checkIn.copy(adequateWaterIntake = value)
            "step_target_completed" -> checkIn.copy(reachStepTarget = value)
            else -> checkIn
        }

        // Update JSON body
        if (checkInReq.has(key)) {
            checkInReq.remove(key)
        }
        checkInReq.add(key, value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
        items.postValue(generateItems(checkIn, attributes))
    }

    /**
     * Unlike the other handlers, this one does not repost items, so the list keeps its earlier
     * waist and weight values until another change rebuilds it.
     */
    private fun onFloatValueChanged(key: String, value: Float?) {
        checkIn = when (key) {
            "waist" -> checkIn.copy(waist = value)
            "weight" -> checkIn.copy(weight = value)
            else -> checkIn
        }

        // Update JSON body
        if (checkInReq.has(key)) {
            checkInReq.remove(key)
        }
        checkInReq.add(key, value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
    }

}

/**
 * Lets callers chain applyWeekProgress on a week that may be null; the two-argument function
 * decides what a null week does to the check-in.
 */
private fun WeeklyProgressWeekItem?.applyWeekProgress(result: ApiCheckIn): ApiCheckIn = applyWeekProgress(this, result)
