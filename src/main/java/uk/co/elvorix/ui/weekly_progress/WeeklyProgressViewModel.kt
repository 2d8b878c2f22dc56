/*
 * Presents weekly progress to the UI as one flow that pairs the user's preferred unit with a flat
 * list of week items, plus a loading flag. The list comes from observing week storage, and the
 * unit comes from observing the stored user. combine emits only once both flows have produced a
 * value, and emits again whenever either one changes. fetchProgress calls the manager and raises
 * the loading flag only while that call runs.
 */
package uk.co.elvorix.ui.weekly_progress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import uk.co.elvorix.managers.content.WeeklyProgressManager
import uk.co.elvorix.service.content.ApiPreferredUnit
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.storage.weekly_progress.weeks.WeeklyProgressWeekStorage
import uk.co.elvorix.ui.weekly_progress.list.WeekContentItem
import uk.co.elvorix.ui.weekly_progress.list.WeekHeaderItem
import uk.co.elvorix.ui.weekly_progress.list.WeeklyProgressListItem

@HiltViewModel
internal class WeeklyProgressViewModel @Inject constructor(
    val weeklyProgressManager: WeeklyProgressManager,
    val weekStorage: WeeklyProgressWeekStorage,
    userStorage: UserStorage
) : ViewModel() {

    /**
     * Pairs the unit with the items so that a collector gets both in one emission; its constructor
     * is used as the combine transform.
     */
    data class WeeksData(
        val preferredUnit: ApiPreferredUnit,
        val items: List<WeeklyProgressListItem>
    )

    // Falls back to metric when there is no user or no unit set
    private val preferredUnit: Flow<ApiPreferredUnit> =
        userStorage.observeUser().mapLatest { user ->
            user?.preferredUnit ?: ApiPreferredUnit.METRIC
        }

    /**
     * The mutable source stays private; callers observe it only through the read-only loading
     * flow.
     */
    private val mutableLoading = MutableStateFlow(false)

    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    // Each week becomes a header item followed by its content item
    val weeklyData: Flow<WeeksData> = combine(
        flow = preferredUnit,
        flow2 = weekStorage.observeAllWeeks().asFlow().mapLatest {
            // A null map becomes an empty list. A header's id is its week number, while the
            // content item's id hashes a string instead, such as "3_content" for week 3.
            it.orEmpty().entries.flatMap {
                listOf(
                    WeekHeaderItem(
                        weekNo = it.key.week,
                        id = it.key.week,
                        startDate = it.key.startDate,
                        endDate = it.key.endDate,
                        adherence = it.key.adherence
                    ),
                    WeekContentItem(
                        "${it.key.week}_content".hashCode(),
                        it.key,
                        it.value
                    )
                )
            }
        },
        transform = ::WeeksData
    )

    /** The name WeeklyProgressFragment collects. */
    val weeksData: Flow<WeeksData> get() = weeklyData

    fun fetchProgress() {
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            mutableLoading.emit(true)
            // Loading stays true until this call returns. If the call throws, the next line does
            // not run.
            weeklyProgressManager.getWeeklyProgress()
            mutableLoading.emit(false)
        }
    }

}
