/*
 * Turns dashboard replies from the content service into stored user state. Every reply goes
 * through processDashboardResponse, whether it comes from a dashboard fetch or is passed in by
 * another manager through processCheckIn or handleResponse. That method maps the HTTP outcome to a
 * BaseResult and, on success, writes the body through UserStorage. An unauthorized reply also
 * sends a logout event on UserLogoutBus. graphsScale is separate shared state that the programme
 * screen reads and switches.
 */
package uk.co.elvorix.managers.content

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Response
import uk.co.elvorix.bus.UserLogoutBus
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.model.StaticDashboardData
import uk.co.elvorix.model.User
import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataResponse
import uk.co.elvorix.service.content.ApiUserData
import uk.co.elvorix.service.content.ContentService
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.utils.isNotModified
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

/**
 * Fetches the user's dashboard and stores what comes back. Check-in, key-lift and photo posts
 * answer with the same dashboard data, so their managers hand their responses here too.
 */
@Singleton
class ProgrammeManager @Inject constructor(
    val contentService: ContentService,
    private val userStorage: UserStorage,
    private val userLogoutBus: UserLogoutBus,
) : BaseManager() {

    enum class GraphsScale { Days5, Months3 }

    /** Scale of the dashboard graphs, switched from the programme screen. */
    val graphsScale = MutableStateFlow(GraphsScale.Days5)

    suspend fun syncProgrammeData(): BaseResult = fetchDashboard()

    suspend fun refresh(): BaseResult = fetchDashboard()

    /**
     * Same path as handleResponse: both pass the reply and the flag on unchanged.
     */
    suspend fun processCheckIn(
        response: Response<ApiDataResponse<ApiData<ApiUserData>>>,
        limitedCheckInData: Boolean
    ): BaseResult = processDashboardResponse(response, limitedCheckInData)

    suspend fun handleResponse(
        response: Response<ApiDataResponse<ApiData<ApiUserData>>>,
        limitedCheckInData: Boolean
    ): BaseResult = processDashboardResponse(response, limitedCheckInData)

    suspend fun processDashboardResponse(
        response: Response<ApiDataResponse<ApiData<ApiUserData>>>,
        limitedCheckInData: Boolean
    ): BaseResult = when {
        // The branches are tried in order, so a successful reply with a body is stored before any
        // other check is made, and the !! relies on that first check.
        response.isSuccessfulWithBody() -> {
            saveUserData(response.body()!!.data, limitedCheckInData)
            SuccessResult()
        }
        // A not-modified reply is a success that leaves storage untouched.
        response.isNotModified() -> SuccessResult()
        // The logout event goes out before the error is returned, so listeners react even if the
        // caller ignores the result.
        response.isUnauthorized() -> {
            userLogoutBus.emit(Unit)
            UnauthorizedError()
        }
        else -> AppErrorResult(code = response.raw().code)
    }

    private suspend fun saveUserData(data: ApiData<ApiUserData>, limitedCheckInData: Boolean) {
        val userData = data.attributes
        // The check-in is saved before the limited-data return, so even a limited reply stores it,
        // and a null check-in keeps the stored one.
        userData.checkIn?.let { userStorage.saveCheckIn(it) }
        // A limited check-in reply carries the check-in only, so the rest stays as stored.
        if (limitedCheckInData) return

        // The user id comes from the data envelope and the other fields from its attributes.
        userStorage.saveUser(
            User(
                id = data.id,
                email = userData.email,
                firstName = userData.firstName,
                lastName = userData.lastName,
                preferredUnit = userData.preferredUnit,
                lastKnownMetrics = userData.lastKnownMetrics,
                state = userData.state,
                status = userData.status,
                trainingPlanId = userData.trainingPlanId,
                metricsAverages = userData.metricsAverages
            )
        )
        userStorage.saveSnapshotDate(userData.snapshotDate)
        userStorage.setPreviousWeekChecked(userData.previousWeekChecked)
        // Course and journey are replaced only when present, while the key lifts, graphs, photos
        // and dashboard data below are written whatever the reply holds.
        userData.course?.let { userStorage.saveCourse(it) }
        userData.journey?.let { userStorage.saveJourney(it) }
        userStorage.saveKeyLifts(userData.keyLifts)
        userStorage.saveGraphs(userData.graphs)
        userStorage.saveGraphs3m(userData.graphs3m)
        userStorage.setPhotos(userData.photos)
        userStorage.saveStaticDashboardData(StaticDashboardData(userData.macros, userData.profile))
    }
}
