/*
 * Holds the shared state of the cohort and group feeds and turns it into the lists the screen
 * shows. The selected tab and the stored cohort give cohortOrGroup, which picks the feed. Each
 * change to it restarts a feed flow that reads posts and members. That result is mapped and then
 * combined with the expanded post ids and the sync flag into cohortItems. The header is built
 * separately from the cohort, the groups and the tab. Actions run in helper types of this package
 * that receive this view model and read or write its flows and buses. On creation it loads the
 * assignment and then syncs the feeds and activities once, in that order.
 */
package uk.co.elvorix.ui.cohort

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.content.feeds.CohortAndGroupsManager
import uk.co.elvorix.managers.content.feeds.FeedActivitiesManager
import uk.co.elvorix.managers.content.feeds.FeedMediaPreviewManager
import uk.co.elvorix.managers.content.feeds.FeedsManager
import uk.co.elvorix.model.groups.CohortItem
import uk.co.elvorix.model.groups.GroupItem
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.storage.groups.GroupsStorage
import uk.co.elvorix.storage.groups.members.MembersStorage
import uk.co.elvorix.storage.groups.posts.PostMetadataStorage
import uk.co.elvorix.storage.groups.posts.PostWithMetadataAndLatestComment
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.ui.cohort.list.PlayersAction
import uk.co.elvorix.ui.cohort.list.PlayersPool
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem
import uk.co.elvorix.ui.cohort.list.model.CohortHeaderItem
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem
import uk.co.elvorix.ui.cohort.list.model.CohortItem as CohortListItem

/**
 * The cohort and group feeds: the tab header, the selected feed's posts (synced since the last
 * sync when a tab is opened), and the post actions. The helpers around it in this package hold
 * most of the steps; this holds the state they share.
 */
@HiltViewModel
@OptIn(ExperimentalCoroutinesApi::class)
class CohortViewModel @Inject constructor(
    val feedsManager: FeedsManager,
    val cohortAndGroupsManager: CohortAndGroupsManager,
    val feedMediaPreviewManager: FeedMediaPreviewManager,
    val feedActivitiesManager: FeedActivitiesManager,
    userStorage: UserStorage,
    val playersPool: PlayersPool,
) : ViewModel() {

    /** The feed shown: a group (groupId) or the cohort (cohortId). */
    data class CohortOrGroup(val groupId: String?, val cohortId: String?)

    enum class ConfirmDialog { REPORT_SUCCESS, REPORT_FAILED }

    /** Logs each tab switch. */
    class TabTracker {
        /**
         * Counts up from 0 for the life of the view model; only track() changes it.
         */
        var switches = 0
            private set

        fun track() {
            switches++
            Timber.d("Cohort tab switch #$switches")
        }
    }

    /**
     * These are read through feedsManager on every access rather than captured once.
     */
    val membersStorage: MembersStorage get() = feedsManager.membersStorage
    val groupsStorage: GroupsStorage get() = feedsManager.groupsStorage
    val postMetadataStorage: PostMetadataStorage get() = feedsManager.postMetadataStorage

    /** Where the cohort is stored (the user's storage). */
    val cohortStorage: UserStorage = userStorage
    /**
     * Aliases: cohortStore returns cohortStorage, and groupStore returns groupsStorage.
     */
    val cohortStore: UserStorage get() = cohortStorage
    val groupStore: GroupsStorage get() = groupsStorage

    /** Time-ago labels are always English. */
    val timeAgoMessages: TimeAgoMessages = TimeAgoMessages.Builder().withLocale(Locale.ENGLISH).build()

    /**
     * The emitted list may be null; header treats null as an empty list.
     */
    val groups: Flow<List<GroupItem>?> = groupsStorage.observeGroups()
    val cohorts: Flow<CohortItem?> = userStorage.observeCohort()
    val cohortItemFlow: Flow<CohortItem?> get() = cohorts
    val currentUserId: Flow<String?> = UserIdFlow(userStorage.observeUser())

    /** The selected tab: "cohort" or a group id. */
    val selectedTab = MutableStateFlow(COHORT)
    /**
     * feedType and selectedFeed are the same state flow as selectedTab, so writing any of them
     * switches the tab.
     */
    val feedType: MutableStateFlow<String> get() = selectedTab
    val selectedFeed: MutableStateFlow<String> get() = selectedTab
    /**
     * The cohort tab maps to null, so a non-null value here is always a group id.
     */
    val selectedGroupId: Flow<String?> = selectedTab.map { if (it == COHORT) null else it }

    /** Group ids offered as the feed when there is no cohort; the first one is selected. */
    val cohortOrGroupAssigned = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** A feed sync is running. */
    val loading = MutableStateFlow(false)

    /** A report or removal is running. */
    val isLoading = MutableStateFlow(false)
    /**
     * True while either a sync or a report or removal runs. A sync with no removal still gives
     * true, and the value turns false only when both are false.
     */
    val isFetching: Flow<Boolean> = combine(loading, isLoading) { syncing, busy -> syncing || busy }

    /**
     * Each bus also has a second name that returns the same instance.
     */
    val confirmDialogBus = ConfirmDialogBus()
    val confirmDialog: ConfirmDialogBus get() = confirmDialogBus
    val commentClickBus = NavigateToCommentsBus()
    val commentClick: NavigateToCommentsBus get() = commentClickBus
    val removeClickBus = RemoveDialogBus()
    val removePostConfirmation: RemoveDialogBus get() = removeClickBus
    val reportClickBus = ReportDialogBus()
    val reportPostConfirmation: ReportDialogBus get() = reportClickBus

    /** Ids of the expanded posts. */
    val selectedPostIds = MutableStateFlow<Set<String>>(emptySet())

    /** What the video players are told; see [PlayersAction]. */
    val playersAction = MutableStateFlow(PlayersAction.RESTART)
    /**
     * Exposed as a shared flow of strings. Being a state flow, it hands its latest action to each
     * new collector and skips a repeat of the same value.
     */
    val playersActionFlow: SharedFlow<String> get() = playersAction

    val tracker = TabTracker()

    /**
     * distinctUntilChanged stops a cohort emission that leaves groupId and cohortId unchanged from
     * restarting the feed flow below.
     */
    private val cohortOrGroup: Flow<CohortOrGroup> =
        combine(cohorts, selectedTab) { cohort, tab -> toCohortOrGroup(cohort, tab) }.distinctUntilChanged()

    /**
     * flatMapLatest cancels the previous selection's feed flow when a new selection arrives, so
     * the old tab's flow stops emitting after a switch.
     */
    private val feedItems: Flow<List<CohortListItem>> = MappedCohortFlow(
        cohortOrGroup.flatMapLatest { selected ->
            flow<Triple<CohortOrGroup, List<PostWithMetadataAndLatestComment>, List<MemberItem>>> {
                // The feed flow runs inside this builder and emits triples of the selection with
                // its posts and members into the builder's collector.
                CohortFeedFlow(this@CohortViewModel)(this, selected)
            }
        },
        this,
    )

    /**
     * Posts are first expanded or collapsed according to selectedPostIds, and then the loading
     * mapper adds the sync state. A change to any of the three inputs rebuilds the list on the
     * default dispatcher.
     */
    val cohortItems: Flow<List<CohortListItem>> =
        combine(feedItems, selectedPostIds, loading) { items, expandedIds, isSyncing ->
            FeedItemsLoadingMapper()(FeedItemsExpandMapper(this)(items, expandedIds), isSyncing)
        }.flowOn(Dispatchers.Default)

    val header: Flow<CohortHeaderItem> =
        combine(cohorts, groups, selectedTab) { cohort, groupList, tab ->
            HeaderItemBuilder(this)(cohort, groupList.orEmpty(), tab)
        }.flowOn(Dispatchers.Default)

    init {
        // Runs for the view model's lifetime. An offered group id switches the feed only while the
        // cohort tab is still selected, so a tab the user picked is kept.
        viewModelScope.launch {
            // Without a cohort, the first group offered becomes the feed
            cohortOrGroupAssigned.collect { groupId ->
                if (selectedTab.value == COHORT) onGroupTabSelected(groupId)
            }
        }
        // The four steps run one after another in a single coroutine on the IO dispatcher, so the
        // feeds sync only after the assignment has loaded.
        viewModelScope.launch(Dispatchers.IO) {
            loadCohortOrGroupAssignment()
            refreshCohortFeed()
            fetchGroupFeeds()
            syncFeedActivities()
        }
    }

    /** Syncs the cohort feed since its last sync, all pages. */
    suspend fun fetchCohortFeed(): BaseResult = FetchCohortFeedCoroutine(this)()

    /** Syncs a group's feed since its last sync, all pages. */
    suspend fun fetchGroupFeed(groupId: String): BaseResult = FetchGroupFeedCoroutine(this, groupId)()

    /** Sends the visit of [tab] ("cohort" or a group id). */
    suspend fun updateLastVisit(tab: String, forceRefresh: Boolean) =
        uk.co.elvorix.ui.cohort.updateLastVisit(this, tab, forceRefresh)

    fun onGroupTabSelected(tab: String) = HeaderTabSelectionFunction(this)(tab)

    /** Likes or unlikes; the like is stored at once and then sent. */
    fun onLikeClick(item: CohortPostItem) {
        // Launched in the view model scope, so a like still in flight is cancelled along with that
        // scope.
        viewModelScope.launch(Dispatchers.IO) { LikeClickAction(this@CohortViewModel, item)(this) }
    }

    fun onMarkAsReadClick(item: CohortPostItem) {
        viewModelScope.launch(Dispatchers.IO) { MarkAsReadClickAction(this@CohortViewModel, item)(this) }
    }

    /** Asks to confirm the removal of an own post. */
    fun onRemoveClick(item: CohortPostItem) = onPostRemoveClick(item)

    /** Asks to confirm the report of a post. */
    fun onReportClick(item: CohortPostItem) = onPostReportClick(item)

    /**
     * Delegates to togglePostSelection; any change to selectedPostIds rebuilds cohortItems.
     */
    fun onPostExpandClick(item: CohortPostItem) = togglePostSelection(item)

    /** Opens the post with its comments. */
    fun onShowOlderCommentsClick(item: CohortCommentItem) = onCommentClick(item)

    override fun onCleared() {
        // Resets the players pool when the view model goes away.
        playersPool.reset()
        super.onCleared()
    }

    companion object {
        /**
         * The tab key of the cohort feed; any other value of selectedTab is a group id.
         */
        private const val COHORT = "cohort"
    }
}
