/*
 * Merges many storage streams with a selected date into one flow, which is then mapped into the
 * list of dashboard cards. The date, course, journey, user, check-in, graphs, notification flag,
 * daily state, photos, static data and coaching-call episodes all feed the nested combine in
 * dashboardObservable, so a change in any of them rebuilds the cards. Helper builders make the
 * check-in notification cards and graph carousel items. Their click handlers emit on the event
 * buses only when the card's date is today. setNotificationsEnabled stores the effective reminder
 * setting and asks for the notification permission when it is missing.
 */
package uk.co.elvorix.ui.programme

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import uk.co.elvorix.App
import uk.co.elvorix.managers.content.CheckInManager
import uk.co.elvorix.managers.content.CurriculumManager
import uk.co.elvorix.managers.content.ProgrammeManager
import uk.co.elvorix.managers.content.SendKeyLiftManager
import uk.co.elvorix.managers.reminders.DailyRemindersManager
import uk.co.elvorix.model.User
import uk.co.elvorix.pro.R
import uk.co.elvorix.service.content.ApiCheckIn
import uk.co.elvorix.service.content.ApiCourse
import uk.co.elvorix.service.content.ApiGraph
import uk.co.elvorix.service.content.ApiGraphValue
import uk.co.elvorix.service.content.ApiJourney
import uk.co.elvorix.service.content.ApiMainGoal
import uk.co.elvorix.service.content.ApiPhotos
import uk.co.elvorix.service.content.ApiPreferredUnit
import uk.co.elvorix.service.content.ApiUserState
import uk.co.elvorix.service.content.ApiUserStatus
import uk.co.elvorix.storage.app.AppStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.ui.programme.list.DashboardItem
import uk.co.elvorix.ui.programme.list.GraphItem
import uk.co.elvorix.ui.programme.list.GraphsItem
import uk.co.elvorix.ui.programme.list.NotificationItem
import uk.co.elvorix.utils.isAtLeastT

@HiltViewModel
class ProgrammeViewModel
@Inject
constructor(
    val programmeManager: ProgrammeManager,
    @ApplicationContext context: Context,
    internal val userStorage: UserStorage,
    internal val dailyRemindersManager: DailyRemindersManager,
    internal val appStorage: AppStorage,
    internal val checkInManager: CheckInManager,
    sendKeyLiftManager: SendKeyLiftManager,
    internal val curriculumManager: CurriculumManager,
) : AndroidViewModel(context as App) {
    // Prints the day number, the full English month name and an apostrophe before the two-digit
    // year; the doubled quote in the pattern is a literal apostrophe.
    private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM ''yy", Locale.UK)

    // Pairs the latest and the local coaching-call episodes so dashboard can pass both to
    // latestCurriculumEpisodeItem in one step.
    private val latestCurriculumEpisodeItem =
        combine(
            userStorage.observeCoachingCallLatestEpisode(),
            userStorage.observeCoachingCallLocalEpisode(),
        ) { curriculumEpisodes, courses ->
            curriculumEpisodes to courses
        }

    // Events
    val alarmsPermissionDialog = AlarmsPermissionDialogEvent()
    val notificationPermissionRequest = NotificationPermissionRequestBus()
    val graphLogTodayInput = GraphLogTodayInputBus()
    val navigateToCheckIn = NavigateToCheckInBus()
    val photoPicker = PhotoPickerBus()

    // Re-emits the user whenever the static dashboard data changes too, though that data's value
    // is discarded.
    private val user =
        combine(
            userStorage.observeUser(),
            userStorage.observeStaticDashboardData(),
        ) { user, _ ->
            user
        }

    // Starts at today by the device clock; every new value flows through dashboardObservable and
    // rebuilds the cards.
    val selectedDate = MutableStateFlow(LocalDate.now())
    val dailyStateFlow = userStorage.observePreviousWeekChecked()
    private val notificationsEnabledFlow = appStorage.isNotificationsEnabled()
    // Null graph lists become empty, and any element that is not an ApiGraph is dropped before the
    // lists reach the card builders.
    private val dashboardGraphs =
        combine(
            programmeManager.graphsScale,
            userStorage.observeGraphs(),
            userStorage.observeGraphs3m(),
        ) { scale, graphs, graphs3m ->
            Triple(scale, graphs.orEmpty().filterIsInstance<ApiGraph>(), graphs3m.orEmpty().filterIsInstance<ApiGraph>())
        }
    val staticDashboardData = userStorage.observeStaticDashboardData()
    val weeklyProgressFlow = userStorage.observePhotos()
    val keyLiftFlow = userStorage.observeCheckIn()

    // The list order is fixed: snapshot date, course, journey, user. dashboard reads the course,
    // journey and user by positions 1 to 3, so reordering here breaks its casts.
    private val courseAndJourneyObservable =
        combine(
            userStorage.observeSnapshotDate(),
            userStorage.observeCourse(),
            userStorage.observeJourney(),
            userStorage.observeUser(),
        ) { checkIns, subscriptions, journey, user ->
            listOf(checkIns, subscriptions, journey, user)
        }

    // Nests into pairs of the form (((list, photos), staticData), episodePair). The list holds
    // date-and-course, key lift, graphs, the notification flag and the daily state, in that order.
    // combine emits nothing until every source has produced a first value.
    val dashboardObservable =
        combine(
            combine(selectedDate, courseAndJourneyObservable) { date, courseAndJourney ->
                date to courseAndJourney
            },
            keyLiftFlow,
            dashboardGraphs,
            notificationsEnabledFlow,
            dailyStateFlow,
        ) { dateAndCourse, keyLift, graphs, notificationsEnabled, dailyState ->
            listOf(dateAndCourse, keyLift, graphs, notificationsEnabled, dailyState)
        }.combine(weeklyProgressFlow) { items, weeklyProgress ->
            items to weeklyProgress
        }.combine(staticDashboardData) { items, data ->
            items to data
        }.combine(latestCurriculumEpisodeItem) { items, latestEpisodeItem ->
            items to latestEpisodeItem
        }

    /**
     * The dashboard cards, built from dashboardObservable: the reminders card, the check-in
     * prompts and graphs, the check-in summaries, then commitments, macros and photos, with the
     * latest coaching call first.
     */
    @Suppress("UNCHECKED_CAST")
    val dashboard: Flow<List<DashboardItem>> =
        dashboardObservable.map { (itemsAndData, latestEpisodeItem) ->
            val (itemsAndProgress, data) = itemsAndData
            // Unpacks the nesting from the outside in, in the order the combine calls above built
            // it.
            val (items, photos) = itemsAndProgress
            // These casts are unchecked and rely on the positions set in dashboardObservable. Only
            // the outer Pair or Triple type is checked, so a wrong element type fails later, where
            // it is used.
            val (date, courseAndJourney) = items[0] as Pair<LocalDate, List<Any?>>
            val (scale, graphs, graphs3m) =
                items[2] as Triple<ProgrammeManager.GraphsScale, List<ApiGraph>, List<ApiGraph>>
            val user = courseJourneyLookup(
                date,
                courseAndJourney[1] as ApiCourse?,
                courseAndJourney[2] as ApiJourney?,
                courseAndJourney[3] as User?,
            )
            // A null key-lift check-in becomes an empty ApiCheckIn(), and the notification flag is
            // taken as a non-null Boolean. The builder returns the snapshot date alongside the
            // cards.
            val (snapshotDate, dashboardItems) = dashboardItemsBuilder(
                getApplication<App>(),
                this,
                user,
                items[1] as ApiCheckIn? ?: ApiCheckIn(),
                dashboardGraphs(scale, graphs, graphs3m),
                items[3] as Boolean,
                items[4] as Boolean?,
            )
            var result = addCommitmentsAndMacros(dashboardItems, data)
            // Photo cards are added only when the builder returned a snapshot date.
            if (snapshotDate != null) result = buildPhotosItems(snapshotDate to result, photos, this)
            addCoachingCall(result, latestCurriculumEpisodeItem(latestEpisodeItem.first, latestEpisodeItem.second))
        }

    // Set only inside the coroutine launched in init. The suspending stateIn there waits for the
    // first combined value, so reading this earlier throws UninitializedPropertyAccessException.
    lateinit var dashboardState: Flow<Any?>

    // Init
    init {
        viewModelScope.launch {
            dashboardState = dashboardObservable.stateIn(viewModelScope)
        }
        // Runs in its own coroutine so it does not wait for the suspending stateIn above.
        viewModelScope.launch { pollSelectedDate(this@ProgrammeViewModel) }
    }

    // Morning cards use yellow and evening cards use blue. The day number is the format argument
    // of the title string.
    internal fun getDailyCheckInNotification(
        isMorning: Boolean,
        day: Int,
        date: LocalDate,
    ): NotificationItem {
        val context: Context = getApplication<App>()
        val headline =
            getApplication<App>().getString(
                if (isMorning)
                    R.string.dashboard_notification_daily_checkin_title
                else
                    R.string.dashboard_notification_daily_checkin_title_evening,
                day,
            )
        // Same pattern as dateFormatter, built anew on each call.
        val subhead = date.format(DateTimeFormatter.ofPattern("d MMMM ''yy", Locale.UK))
        val cta = getApplication<App>().getString(R.string.check_in)
        val accentColor =
            ContextCompat.getColor(
                context,
                if (isMorning) R.color.tw_yellow_500 else R.color.rnt_blue_500,
            )
        val lightColor =
            ContextCompat.getColor(
                context,
                if (isMorning) R.color.tw_yellow_100 else R.color.rnt_blue_100,
            )
        // Only today's check-in can be opened from the card
        val action: () -> Unit =
            if (date != LocalDate.now()) {
                {}
            } else {
                { publishGraphLogRequest(day, date) }
            }
        return NotificationItem(
            id = "notification_checkin_daily",
            title = headline,
            subtitle = subhead,
            buttonText = cta,
            primaryColor = accentColor,
            backgroundColor = lightColor,
            onClick = action,
        )
    }

    // An empty graph list gives null, so no carousel is built. The user and static data are read
    // once with first() rather than observed. A missing main goal defaults to MAINTENANCE.
    internal suspend fun getGraphsCarouselElement(
        startDate: LocalDate,
        date: LocalDate,
        scale: ProgrammeManager.GraphsScale,
        graphs: List<ApiGraph>,
    ): GraphsItem? {
        if (graphs.isEmpty()) return null
        val user = userStorage.observeUser().first()
        val staticDashboardData = userStorage.observeStaticDashboardData().first()
        val mainGoal = staticDashboardData?.userProfile?.mainGoal ?: ApiMainGoal.MAINTENANCE
        val items =
            graphs.map { graph ->
                createGraphItemFromApiGraph(graph, mainGoal, user, scale, date, startDate)
            }
        return GraphsItem(scale, items)
    }

    // Builds one chart from a fixed set of dated empty slots filled with any logged values that
    // match a slot's date exactly.
    private suspend fun createGraphItemFromApiGraph(
        graph: ApiGraph,
        mainGoal: ApiMainGoal,
        user: User?,
        scale: ProgrammeManager.GraphsScale,
        date: LocalDate,
        startDate: LocalDate,
    ): GraphItem {
        val type = GraphItem.Type.fromString(graph.type)
        // Key lift and waist are logged once a week, so their points fall on Mondays
        val isWeekly = type == GraphItem.Type.KEY_LIFT || type == GraphItem.Type.WAIST
        // Empty points for every slot on the chart, replaced below by logged values where present
        val placeholders =
            if (scale == ProgrammeManager.GraphsScale.Days5) {
                if (isWeekly) {
                    // dayOfWeek.value runs from 1 for Monday to 7 for Sunday. For a Thursday,
                    // value 4 subtracts 3 days to reach that week's Monday, and the list then goes
                    // back four more Mondays.
                    val monday = date.minusDays(date.dayOfWeek.value - 1L)
                    listOf(
                        ApiGraphValue(monday, 0.0f),
                        ApiGraphValue(monday.minusWeeks(1L), 0.0f),
                        ApiGraphValue(monday.minusWeeks(2L), 0.0f),
                        ApiGraphValue(monday.minusWeeks(3L), 0.0f),
                        ApiGraphValue(monday.minusWeeks(4L), 0.0f),
                    )
                } else {
                    // The selected date and the four days before it, newest first.
                    listOf(
                        ApiGraphValue(date, 0.0f),
                        ApiGraphValue(date.minusDays(1L), 0.0f),
                        ApiGraphValue(date.minusDays(2L), 0.0f),
                        ApiGraphValue(date.minusDays(3L), 0.0f),
                        ApiGraphValue(date.minusDays(4L), 0.0f),
                    )
                }
            } else {
                // Any other scale uses the 15th of this month and of the two months before.
                // withDayOfMonth(15) is valid in every month, but logged values must fall on the
                // 15th to match.
                listOf(
                    ApiGraphValue(date.withDayOfMonth(15), 0.0f),
                    ApiGraphValue(date.withDayOfMonth(15).minusMonths(1L), 0.0f),
                    ApiGraphValue(date.withDayOfMonth(15).minusMonths(2L), 0.0f),
                )
            }.toMutableList()
        // The first logged value with a slot's date replaces that slot. Logged values on dates
        // without a slot are dropped, and unmatched slots stay at 0.0f.
        val values =
            if (!graph.values.isNullOrEmpty()) {
                placeholders.map { placeholder ->
                    graph.values.firstOrNull { it.date == placeholder.date } ?: placeholder
                }
            } else {
                placeholders
            }
        // A null user gives no averages and metric units.
        val metricsAverages = user?.metricsAverages ?: emptyList()
        val preferredUnit = user?.preferredUnit ?: ApiPreferredUnit.METRIC
        // Only a chart for today gets a working log-today handler; for other dates the click is a
        // no-op.
        val onLogTodayClick: (GraphItem) -> Unit =
            if (date != LocalDate.now()) {
                { _ -> }
            } else {
                ::onGraphLogTodayClick
            }
        // The copy swaps the graph's values for the slot-aligned list, leaving the stored graph
        // untouched.
        return GraphItem(
            mainGoal,
            graph.copy(values = values),
            scale,
            date,
            startDate,
            metricsAverages,
            preferredUnit,
            onLogTodayClick,
        )
    }

    // The subtitle shows the start and end dates joined by a dash. The card always uses the blue
    // colours.
    internal fun getWeeklyCheckInNotification(
        weekNumber: Int,
        date: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate,
    ): NotificationItem {
        val headline =
            getApplication<App>().getString(
                R.string.dashboard_notification_weekly_checkin_title,
                weekNumber,
            )
        val subhead = "${startDate.format(dateFormatter)} — ${endDate.format(dateFormatter)}"
        val cta = getApplication<App>().getString(R.string.check_in)
        val accentColor = ContextCompat.getColor(getApplication<App>(), R.color.rnt_blue_500)
        val lightColor = ContextCompat.getColor(getApplication<App>(), R.color.rnt_blue_100)
        // Only the current week's check-in can be opened from the card
        val action: () -> Unit =
            if (date != LocalDate.now()) {
                {}
            } else {
                { publishGraphLogRequest(weekNumber, endDate) }
            }
        return NotificationItem(
            id = "notification_checkin_weekly",
            title = headline,
            subtitle = subhead,
            buttonText = cta,
            primaryColor = accentColor,
            backgroundColor = lightColor,
            onClick = action,
        )
    }

    // Passes the tapped graph to whoever collects graphLogTodayInput.
    private fun onGraphLogTodayClick(graphItem: GraphItem) {
        graphLogTodayInput.emit(graphItem)
    }

    // Navigation

    internal fun publishGraphLogRequest(
        episodeId: Int,
        day: LocalDate,
    ) {
        // The daily card sends its day number here and the weekly card its week number with the
        // week's end date, both under the name episodeId.
        navigateToCheckIn.emit(Pair(episodeId, day))
    }

    // Stores true only if enabling was requested, the exact-alarm check passes on API 31 and
    // above, and notification permission is held. When isAtLeastT() is false, the permission
    // counts as held. For example, enabling without the permission stores false and emits a
    // permission request.
    fun setNotificationsEnabled(notificationsEnabled: Boolean) {
        val hasPermission =
            !isAtLeastT() ||
                getApplication<App>().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        val enabled =
            notificationsEnabled && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                dailyRemindersManager.alarmManager.canScheduleExactAlarms()) && hasPermission
        // The write runs on a new scope rather than viewModelScope, so it is not cancelled with
        // the view model and may finish after this method returns.
        CoroutineScope(Dispatchers.Default).launch {
            appStorage.setNotificationsEnabled(enabled)
        }
        // A missing exact-alarm grant alone stores false here without emitting any event.
        if (notificationsEnabled && !hasPermission) {
            notificationPermissionRequest.emit(Unit)
        }
    }

    // Every field is nullable, and the last three default to null, so the class can be built from
    // the two dates and the day count alone.
    data class CourseJourneyAndUser(
        val snapshotDate: LocalDate?,
        val courseStartDate: LocalDate?,
        val courseDays: Int?,
        val journey: ApiJourney? = null,
        val status: ApiUserStatus? = null,
        val state: ApiUserState? = null,
    )
}
