/*
 * Builds the post detail screen: it merges the post, its comments, the current user and the coach
 * id with local expand and reply state into the rows that a list adapter shows. The post is named
 * by a cohort id or a group id, and the coach comes from the group's owner when a group id is
 * given. Storage flows pass through `combine` chains: `_userState` and `_commentsState` feed
 * `_comments`, and that feeds `cohortListItemsFlow` and `cohortMessageListFlow`. User actions
 * change MutableStateFlows such as `replyCommentId` and `expandedCommentIds`, so the lists rebuild
 * on their own. One-shot UI events go out through buses and `messageEvents`. `createComment` sends
 * the typed text through `FeedsManager` and resets the field and the reply state only when the
 * call succeeds.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.text.Editable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.content.feeds.FeedMediaPreviewManager
import uk.co.elvorix.managers.content.feeds.FeedsManager
import uk.co.elvorix.model.groups.CommentItem
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.storage.groups.comments.CommentsStorage
import uk.co.elvorix.storage.groups.members.MembersStorage
import uk.co.elvorix.storage.groups.posts.PostMetadataStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.ui.cohort.list.PlayersPool
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem
import uk.co.elvorix.ui.cohort.list.model.CohortItem
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem
import uk.co.elvorix.ui.cohort.list.model.CohortPostAuthor
import uk.co.elvorix.ui.cohort.utils.MentionTagHandler
import uk.co.elvorix.utils.formatTimeAgo

/**
 * The three assisted ids are supplied at runtime through `PostDetailViewModelFactory`, and any of
 * them may be null. The other dependencies come from injection.
 */
class PostDetailViewModel @AssistedInject constructor(
    @Assisted private val cohortPostId: String?,
    @Assisted private val groupPostId: String?,
    @Assisted internal val focusCommentId: String?,
    internal val postMetadataStorage: PostMetadataStorage,
    internal val feedMediaPreviewManager: FeedMediaPreviewManager,
    userStorage: UserStorage,
    internal val membersStorage: MembersStorage,
    internal val feedsManager: FeedsManager,
    val playersPool: PlayersPool,
    internal val mentionTagHandler: MentionTagHandler,
    commentsStorage: CommentsStorage,
) : ViewModel() {

    /**
     * `providesFactory` in the companion calls this factory, so the assisted ids reach the
     * constructor.
     */
    @AssistedFactory
    interface PostDetailViewModelFactory {
        fun create(
            cohortPostId: String?,
            groupPostId: String?,
            focusCommentId: String?
        ): PostDetailViewModel
    }

    /**
     * Mutable inside the module and exposed read-only as `busyState`.
     */
    internal val isBusy = MutableStateFlow(false)
    val busyState = isBusy.asStateFlow()

    // Buses are emitted on the main thread only (Bus.emit sets the LiveData value).
    val reportDialogBus = ReportDialogBus()
    val removeDialogBus = RemoveDialogBus()
    val confirmDialogBus = ConfirmDialogBus()
    internal val navigateUpBus = NavigateUpBus()
    val showErrorDialogBus = ShowErrorDialogBus()
    val showKeyboardBus = ShowKeyboardBus()

    /**
     * Holds the id of the comment being replied to, or null when the user is not replying. It
     * drives `isReplyingFlow`, the reply and cancel callbacks on each row, the adapter position
     * and `CurrentPostState`.
     */
    internal val replyCommentId = MutableStateFlow<String?>(null)
    internal val replyRootCommentId = MutableStateFlow<String?>(null)

    val isReplyingFlow = replyCommentId.map { it != null }.distinctUntilChanged()

    /**
     * With `replay = 0`, a message emitted while nothing collects is dropped. The extra buffer
     * slot lets one emission go through without suspending while a collector is busy.
     */
    internal val messageBus = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val messageEvents: SharedFlow<String> = messageBus

    val isUploading = MutableStateFlow(false)

    /**
     * A fixed English locale, so the "time ago" labels built in `toCohortListItem` don't follow
     * the device language.
     */
    internal val timeAgoMessages = TimeAgoMessages.Builder().withLocale(Locale.ENGLISH).build()

    // Group posts take the coach from the group's owner, cohort posts from the user's cohort
    private val postMetadataFlow: Flow<String?> = if (!groupPostId.isNullOrBlank()) {
        // A non-blank group id wins even when a cohort id is also given.
        postMetadataStorage.groupOwnerId(groupPostId)
    } else if (!cohortPostId.isNullOrBlank()) {
        OwnerIdFlow(userStorage.observeCohort())
    } else flowOf(null)

    internal val expandedCommentIds = MutableStateFlow<Set<String>>(emptySet())
    internal val isPostExpanded = MutableStateFlow(false)

    private val commentsFlow = commentsStorage.observeComments(groupPostId ?: "", cohortPostId ?: "")

    /**
     * Equal re-emissions from storage don't trigger a new mapping of the post row.
     */
    private val postFlow = postMetadataStorage.observeGroupFeed(cohortPostId ?: "", groupPostId ?: "")
        .distinctUntilChanged()

    /**
     * Pairs the coach id with the current user id. `distinctUntilChanged` stops the comment list
     * from rebuilding when neither id changes.
     */
    private val _userState = combine(
        postMetadataFlow,
        UserIdFlow(userStorage.observeUser()),
    ) { coachId, currentUserId ->
        UserState(coachId, currentUserId)
    }.distinctUntilChanged()

    private val _commentsState = combine(
        expandedCommentIds,
        replyCommentId,
        replyRootCommentId,
    ) { expandedCommentsIds, replyCommentId, replyRootCommentId ->
        CommentsState(expandedCommentsIds, replyCommentId, replyRootCommentId)
    }.distinctUntilChanged()

    /**
     * The comment count is the size of the whole list, replies included, and a null list counts as
     * 0.
     */
    val postAndAuthor = combine(
        postFlow,
        _userState,
        isPostExpanded,
        commentsFlow.map { it?.size ?: 0 },
    ) { post, userState, isExpanded, commentsCount ->
        PostAndAuthorMapper(this)(post, userState, isExpanded, commentsCount)
    }.distinctUntilChanged()

    // Each root comment followed by its replies when the thread is expanded
    private val _comments = combine(
        _userState,
        _commentsState,
        commentsFlow,
    ) { userState, commentsState, comments ->
        val allComments = comments.orEmpty()
        // Root comments are those with no parent. Their order is the order of `commentsFlow`.
        val rootComments = allComments.filter { it.comment.parentCommentId == null }
        rootComments.mapIndexed { index, rootComment ->
            val isLastPost = index == rootComments.lastIndex
            // Only direct children of a root are gathered. `createComment` attaches a reply to a
            // reply to the thread's root, so one level covers a thread.
            val replyComments = allComments.filter { it.comment.parentCommentId == rootComment.comment.id }
            // Reply items get no nested list and are never the top post. `isLastComment` marks the
            // last reply of the thread.
            val replies = replyComments.mapIndexedTo(ArrayList()) { replyIndex, reply ->
                toCohortListItem(
                    reply.comment,
                    commentsState.expandedCommentsIds,
                    userState.coachId,
                    userState.currentUserId,
                    commentsState.replyCommentId,
                    null,
                    false,
                    true,
                    isLastPost,
                    replyIndex == replyComments.lastIndex,
                )
            }
            // The root gets its replies so it can show their count and avatars. With no replies,
            // the root itself is the thread's last comment.
            val rootItem = toCohortListItem(
                rootComment.comment,
                commentsState.expandedCommentsIds,
                userState.coachId,
                userState.currentUserId,
                commentsState.replyCommentId,
                replies,
                index == 0,
                true,
                isLastPost,
                replies.isEmpty(),
            )
            // For root A with replies B and C, an expanded A gives [A, B, C] and a collapsed A
            // gives [A]. The flatten step then joins the threads into one list.
            if (rootComment.comment.id in commentsState.expandedCommentsIds) listOf(rootItem) + replies
            else listOf(rootItem)
        }
    }

    // Flat list of the comment items shown below the post
    val cohortListItemsFlow = DividerMapFlow(_comments.map { it.flatten() })

    /** The post (once loaded) followed by its comment rows, as the list adapter shows them. */
    val cohortMessageListFlow = combine(postAndAuthor, cohortListItemsFlow) { post, comments ->
        listOfNotNull<CohortItem>(post?.second) + comments
    }

    /**
     * Recomputed whenever the reply target or the comment rows change.
     */
    val replyCommentAdapterPosition = combine(
        replyCommentId,
        cohortListItemsFlow,
        ReplyCommentAdapterPosition()::invoke,
    )

    /** The reply target's adapter position, paired with its id, so that row is rebound. */
    val onEachMessage = replyCommentAdapterPosition.filterNotNull().map { replyCommentId.value to it }

    /**
     * `isOwner` is true only when a user is signed in and is the coach. `replyingToText` carries
     * the reply target's comment id, not its text.
     */
    val currentPostState = combine(_userState, replyCommentId) { userState, replyId ->
        CurrentPostState(userState.currentUserId != null && userState.currentUserId == userState.coachId, replyId)
    }

    data class CurrentPostState(val isOwner: Boolean, val replyingToText: String?)

    /**
     * Suspends through the network call. On failure it returns the error after showing the dialog,
     * and it leaves the text and reply state in place for `retryCreate`.
     */
    suspend fun createComment(editable: Editable): BaseResult {
        /**
         * A blank reply id counts as no reply.
         */
        val parentId = replyCommentId.value.let {
            if (it.isNullOrBlank()) null
            else it
        }
        /**
         * The `Editable` belongs to the UI, so it is read on the main thread whatever dispatcher
         * the caller uses.
         */
        val content: String = withContext(Dispatchers.Main) {
            editableToPlainText(editable)
        }
        // Post ids are only sent for top level comments
        val resolvedCohortPostId = cohortPostId.takeIf { parentId == null && !it.isNullOrBlank() }
        val resolvedGroupPostId = groupPostId.takeIf { parentId == null && !it.isNullOrBlank() }

        // A reply to a reply is attached to the root comment of the thread
        val parentCommentId = parentId?.let { id ->
            commentsFlow
                .first()
                ?.firstOrNull {
                it.comment.id == id
            }?.comment?.parentCommentId ?: id
        }

        val result = feedsManager.createComment(
            content,
            resolvedGroupPostId,
            resolvedCohortPostId,
            parentCommentId
        ) as BaseResult

        /**
         * On failure the editable is not cleared and the reply target stays set.
         */
        if (result !is SuccessResult) {
            withContext(Dispatchers.Main) { showErrorDialogBus.emit(result as ErrorResult) }
            return result
        }
        /**
         * The field is cleared on the main thread, and only after a successful send.
         */
        withContext(Dispatchers.Main) {
            editable.clear()
        }
        clearReplyState()
        return result
    }

    internal data class CommentsState(
        val expandedCommentsIds: Set<String>,
        val replyCommentId: String?,
        val replyRootCommentId: String?,
    )

    /**
     * Suspends because each call waits for the author's first value from `membersStorage`, which
     * is one lookup per comment.
     */
    internal suspend fun toCohortListItem(
        comment: CommentItem,
        expandedCommentIds: Set<String>,
        coachId: String?,
        currentUserId: String?,
        replyCommentId: String?,
        commentReplies: ArrayList<CohortCommentItem>?,
        isTopPost: Boolean,
        canReply: Boolean,
        isLastPost: Boolean,
        isLastComment: Boolean,
    ): CohortCommentItem {

        val isExpanded = expandedCommentIds.any { it == comment.id }
        val author: MemberItem? = membersStorage.observeMemberById(comment.authorId ?: "author").first()

        /**
         * `lateinit` lets the remove and report lambdas capture the finished item itself. They run
         * only on a later click, after the assignment.
         */
        lateinit var item: CohortCommentItem
        /**
         * The key joins the cohort, group and comment ids with "_", and null ids print as "null".
         * Example: "c1", null, "x" gives "c1_null_x". The avatar preview is dropped when expanded,
         * because the replies then show as rows. Reply is offered only on a row that isn't the
         * target, isn't expanded and can take replies. Cancel appears only on the target. The
         * author gets remove and anyone else gets report.
         */
        item = CohortCommentItem(
            listOf(
                comment.cohortPostId,
                comment.groupPostId,
                comment.id
            ).joinToString("_"),
            comment.id,
            comment.parentCommentId,
            if (comment.cohortPostId.isNullOrBlank()) null else comment.cohortPostId,
            if (comment.groupPostId.isNullOrBlank()) null else comment.groupPostId,
            comment.body ?: "",
            comment.createdAt.toLocalDate(),
            comment.createdAt.formatTimeAgo(timeAgoMessages),
            commentReplies?.size?.toLong() ?: 0L,
            CohortPostAuthor(
                author?.fullName,
                author?.avatarUrl ?: "",
                author?.id == coachId,
            ),
            0L,
            if (isExpanded) null else commentReplies?.map { it.author.photoUrl },
            comment.parentCommentId != null,
            replyCommentId == comment.id,
            !isLastComment,
            if (replyCommentId != comment.id && !isExpanded && canReply) ::onReplyClick else null,
            if (replyCommentId == comment.id) ::onCancelReplyClick else null,
            if (currentUserId == comment.authorId) { _: String -> onRemoveCommentMenuClick(item) } else null,
            if (currentUserId == comment.authorId) null else { _: String -> onReportCommentClick(item) },
            if (!commentReplies.isNullOrEmpty() && !isExpanded) ::onMoreCommentsClick else null,
        )
        return item
    }

    private fun onReplyClick(cohortCommentItem: CohortCommentItem) {
        ReplyTargetFunction(this)(cohortCommentItem)
        // Runs from a row click, so the keyboard bus is emitted on the main thread.
        showKeyboardBus.emit(Unit)
    }

    private fun onCancelReplyClick() {
        ClearReplyTargetFunction(this)()
    }

    private fun onRemoveCommentMenuClick(cohortCommentItem: CohortCommentItem) {
        RemoveCommentFunction(this)(cohortCommentItem)
    }

    private fun onReportCommentClick(cohortCommentItem: CohortCommentItem) {
        ReportCommentFunction(this)(cohortCommentItem)
    }

    private fun onMoreCommentsClick(cohortCommentItem: CohortCommentItem) {
        ExpandCommentFunction(this)(cohortCommentItem)
    }

    // Post callbacks handed to the post row (see PostAndAuthorMapper)
    fun onLikeClick(post: CohortPostItem) {
        // `toggleLike` and `markAsRead` run off the main thread in the ViewModel's scope, so they
        // are cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) { toggleLike(post) }
    }

    fun onMarkAsReadClick(post: CohortPostItem) {
        viewModelScope.launch(Dispatchers.IO) { markAsRead(post) }
    }

    fun onReportPostClick(post: CohortPostItem) = ReportPostReference(this)(post)

    /**
     * Expansion is one-way here, since nothing in this class sets it back to false.
     */
    fun onPostExpandClick(@Suppress("UNUSED_PARAMETER") post: CohortPostItem) {
        isPostExpanded.value = true
    }

    fun onCommentClick(post: CohortPostItem) = ShowKeyboardReference(this)(post)

    /** The comment field's text (its Editable), set by PostDetailTextWatcher. */
    internal val commentText = MutableStateFlow<CharSequence?>(null)

    /** Sends the typed comment; blank input sends nothing. */
    fun sendComment() {
        // Only an `Editable` is sent. Any other `CharSequence`, or null, makes this return without
        // sending.
        val text = commentText.value as? Editable ?: return
        if (text.isBlank()) return
        viewModelScope.launch(Dispatchers.Default, block = PostCommentBlock(this, text))
    }

    /**
     * A retry re-reads whatever text is in the field at that moment.
     */
    fun retryCreate() = sendComment()

    internal data class UserState(
        val coachId: String?,
        val currentUserId: String?
    )

    internal val mentionAddedBus = OnMentionAddedBus()
    private val mentionStart = MutableStateFlow<Int?>(null)
    internal val mentionEnd = MutableStateFlow<Int?>(null)
    /**
     * The mention row is recomputed whenever the text or the mention end offset changes.
     */
    val mentionsFlow = combine(
        commentText,
        mentionEnd,
    ) { text, end ->
        mentionsRow(text, end)
    }

    companion object {
        /**
         * Wraps the assisted factory for `ViewModelProvider`. It ignores `modelClass` and casts
         * without checking, so it only works when `PostDetailViewModel` is requested.
         */
        fun providesFactory(
            factory: PostDetailViewModelFactory,
            cohortPostId: String?,
            groupPostId: String?,
            focusCommentId: String?,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return factory.create(
                    cohortPostId,
                    groupPostId,
                    focusCommentId,
                ) as T
            }
        }
    }
}
