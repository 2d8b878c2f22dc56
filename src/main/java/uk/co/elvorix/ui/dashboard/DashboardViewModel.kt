/*
 * Dashboard state holder that starts three concurrent loads when it is created: the cohort, the
 * groups and an activity sync. It turns storage and manager flows into UI values with kotlinx
 * `combine`, so each derived flow re-emits whenever any of its sources emits. The course journey
 * is built in two stages. First, the snapshot date and the course give a course start date and a
 * day count. Second, that result is paired with the stored journey and joined with the user. Two
 * `Bus` instances carry the members and activities click events.
 */
package uk.co.elvorix.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URI
import java.time.Duration
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import uk.co.elvorix.bus.Bus
import uk.co.elvorix.managers.content.feeds.CohortAndGroupsManager
import uk.co.elvorix.managers.content.feeds.FeedActivitiesManager
import uk.co.elvorix.network.Server
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.ui.programme.ProgrammeViewModel
import uk.co.elvorix.ui.programme.list.DashboardUserProfile
import uk.co.elvorix.utils.findPeriodStartDate

@HiltViewModel
class DashboardViewModel @Inject constructor(
    server: Server,
    userStorage: UserStorage,
    cohortsManager: CohortAndGroupsManager,
    val activitiesManager: FeedActivitiesManager
) : ViewModel() {

    /**
     * Keeps only the scheme and host of the server base URL, so any port, path or query is
     * dropped.
     */
    val baseUrl: String = URI(server.baseUrl).let { "${it.scheme}://${it.host}" }

    init {
        viewModelScope.launch { cohortsManager.getCohort() }
        // The flag is set only after `getGroups` returns, so it stays false while groups load and
        // if that call throws. The three launches are not ordered against each other.
        viewModelScope.launch { cohortsManager.getGroups(); accessCheckDone = true }
        viewModelScope.launch { activitiesManager.syncActivities() }
    }

    val activitiesFlow = activitiesManager.hasActivitiesFlow
    val cohortsFlow = cohortsManager.hasNewPosts
    val groupsFlow = cohortsManager.hasCohortOrGroupAssigned

    /** Whether the user has a cohort or group; [accessCheckDone] once the groups were fetched. */
    val hasAccess = groupsFlow
    /**
     * A plain var rather than a flow, so observers are not notified when it flips.
     */
    var accessCheckDone = false
    private val _fetching = MutableStateFlow(false)
    val fetching: StateFlow<Boolean> = _fetching.asStateFlow()
    /**
     * Exposes the same `MutableStateFlow` as `fetching`, but writable by callers.
     */
    val fetchingState: MutableStateFlow<Boolean> get() = _fetching
    val userFlow = userStorage.observeUser()

    val userProfileFlow =
        combine(
            userFlow,
            userStorage.observeStaticDashboardData()
        ) user@{ user, dashboard ->
            if (user == null) return@user null
            // The avatar is null when there is no static dashboard data, but names are still
            // emitted.
            val avatarUrl =
                dashboard?.userProfile?.avatarUrl
            return@user DashboardUserProfile(user.firstName, user.lastName, avatarUrl)
        }

    val dateState = MutableStateFlow(LocalDate.now())
    /**
     * True only when a snapshot date exists and differs from `dateState`. For example, a snapshot
     * two days before today gives true, and a missing snapshot gives false.
     */
    val isFetchingFlow =
        combine(
            userStorage.observeSnapshotDate(),
            dateState
        ) { startDate, endDate -> startDate != null && !startDate.isEqual(endDate) }
    private val courseJourneyWithDate = combine(
        userStorage.observeSnapshotDate(),
        userStorage.observeCourse()
    ) { date, course ->

        val courseStartDate: LocalDate? =
            if (course != null && course.periods != null) course.periods.findPeriodStartDate(
                LocalDate.now()
            ) else null
        // A snapshot four days after the course start gives 4+1=5. A snapshot two days before the
        // start gives -2. Either date being null gives null. The start period is looked up using
        // today's date, not the snapshot date.
        val courseDays: Long? =
            if (date != null && courseStartDate != null) if (date.isAfter(courseStartDate)) Duration.between(
                courseStartDate.atStartOfDay(),
                date.atStartOfDay()
            ).toDays().plus(1)
            else -Duration.between(
                date.atStartOfDay(),
                courseStartDate.atStartOfDay()
            ).toDays() else null

        ProgrammeViewModel.CourseJourneyAndUser(
            snapshotDate = date,
            courseStartDate = courseStartDate,
            courseDays = courseDays?.toInt()
        )
    }
    private val journeyPairFlow =
        combine(
            courseJourneyWithDate,
            userStorage.observeJourney()
        ) { user, journey -> Pair(user, journey) }
    /**
     * Emits null until both a snapshot date and a user exist; status and state come from the user.
     */
    val courseJourneyFlow = combine(journeyPairFlow, userFlow) { pair, user ->
        val journey = pair.first
        val snapshotJourney = pair.second

        val date = journey.snapshotDate
        val startDate = journey.courseStartDate
        if (date != null && user != null) ProgrammeViewModel.CourseJourneyAndUser(
            snapshotDate = date,
            courseStartDate = startDate,
            courseDays = journey.courseDays,
            journey = snapshotJourney,
            status = user.status,
            user.state
        )
        else null
    }
    /**
     * An anonymous `Bus` subclass whose only override is the event name; the public field exposes
     * it as plain `Bus<Unit>`.
     */
    private val _showMembersClick = object : Bus<Unit>(null) {
        override val eventName: String = "MembersClick"
    }
    private val _showActivitiesClick = object : Bus<Unit>(null) {
        override val eventName: String = "ActivitiesClick"
    }
    val membersClick: Bus<Unit> = _showMembersClick
    val activitiesClick: Bus<Unit> = _showActivitiesClick
}
