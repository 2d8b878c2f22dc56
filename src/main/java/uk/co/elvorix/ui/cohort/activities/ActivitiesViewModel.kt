/*
 * Turns stored activities into rows for the activities sheet and handles taps on them. Three
 * stored streams are combined: the activities, the last visit time and the cohort. Any change to
 * one of them rebuilds every row. Each row carries a reference to onActivityClick, which puts the
 * tapped row on postDetailBus. A sync runs once when the view model is created. Marking all read
 * sends the last visit time, and the stored time then turns the rows read.
 */
package uk.co.elvorix.ui.cohort.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import uk.co.elvorix.bus.Bus
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.content.feeds.FeedActivitiesManager
import uk.co.elvorix.storage.groups.activities.ActivitiesStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.ui.cohort.list.model.CohortPostAuthor

/**
 * Activities sheet: the stored activities (synced when the sheet opens), whether any are unread,
 * mark-all-read and the post to open when a row is tapped.
 */
@HiltViewModel
class ActivitiesViewModel @Inject constructor(
    private val feedActivitiesManager: FeedActivitiesManager,
    activitiesStorage: ActivitiesStorage,
    userStorage: UserStorage,
) : ViewModel() {

    /**
     * One flattened row per activity; onClick is the row's tap handler and receives the row
     * itself.
     */
    data class ActivityListItem(
        val id: String,
        val title: String?,
        val body: String?,
        val date: ZonedDateTime?,
        val isUnread: Boolean,
        val isRedacted: Boolean,
        val author: CohortPostAuthor,
        val groupPostId: String?,
        val cohortPostId: String?,
        val commentId: String?,
        val onClick: (ActivityListItem) -> Unit,
    )

    /** The activity whose post is to be opened; emitted on the main thread from a row click. */
    val postDetailBus = object : Bus<ActivityListItem?>(null) {
        override val eventName = "ActivityPostDetail"
    }

    /**
     * Taken directly from the manager rather than derived from combinedFlow's rows.
     */
    val hasUnreadFlow: Flow<Boolean> = feedActivitiesManager.hasActivitiesFlow

    // An activity is unread when it was created after the last visit (all, if none is stored).
    val combinedFlow: Flow<List<ActivityListItem>> = combine(
        activitiesStorage.observeActivities(),
        userStorage.observeActivitiesLastVisitAt(),
        userStorage.observeCohort(),
    ) { activities, lastVisit, cohort ->
        activities.map {
            // An opened activity is never unread. Otherwise, with a last visit at 10:00, one
            // created at 10:05 is unread and one created at 09:55 is not. One with no creation
            // time is unread only when there is no last visit. The author is marked as owner only
            // when its id is set and equals the cohort's ownerId, and a missing avatar becomes an
            // empty string.
            ActivityListItem(
                id = it.id,
                title = it.title,
                body = it.body,
                date = it.createdAt,
                isUnread = it.openedAt == null &&
                    (lastVisit == null || it.createdAt?.isAfter(lastVisit) == true),
                isRedacted = it.redacted,
                author = CohortPostAuthor(
                    it.authorInitials,
                    it.avatarUrl ?: "",
                    it.authorId != null && it.authorId == cohort?.ownerId,
                ),
                groupPostId = it.groupPostId,
                cohortPostId = it.cohortPostId,
                commentId = it.commentId,
                onClick = ::onActivityClick,
            )
        }
    }

    init {
        // Runs once for each view model instance, and its result is not read.
        viewModelScope.launch(Dispatchers.IO) {
            feedActivitiesManager.syncActivities()
        }
    }

    private fun onActivityClick(item: ActivityListItem) {
        postDetailBus.emit(item)
    }

    fun markAllAsRead() {
        // The result of the update is dropped; the rows change only once the stored last visit
        // time does.
        viewModelScope.launch(Dispatchers.IO) {
            markAllRead()
        }
    }

    /** Sends the last visit time; the stored time then marks every current activity read. */
    suspend fun markAllRead(): BaseResult = feedActivitiesManager.updateLastVisitDateTime()
}
