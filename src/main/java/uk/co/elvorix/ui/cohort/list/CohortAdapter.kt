/*
 * RecyclerView adapter for a cohort feed that shows posts, video posts, comments with nested
 * replies, a header with tabs and create-post buttons, and empty and loading rows. Rows come from
 * the single items list, which submitData and submitComments change in place. getItemViewType
 * turns each item's class into an int code, onCreateViewHolder builds the holder for that code,
 * and onBindViewHolder casts the item back to its class and fills the views. Each video post
 * holder borrows a Player from PlayersPool through a one-slot channel when it is bound or
 * reattached, and hands it back on detach, recycle or failed recycle. Each video holder also
 * listens on playersActions and pauses its player when another URL is emitted.
 */
package uk.co.elvorix.ui.cohort.list

import android.annotation.SuppressLint
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.wolt.blurhash.BlurHash
import io.noties.markwon.Markwon
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import uk.co.elvorix.databinding.ItemCohortCommentBinding
import uk.co.elvorix.databinding.ItemCohortCreatePostBinding
import uk.co.elvorix.databinding.ItemCohortEmptyBinding
import uk.co.elvorix.databinding.ItemCohortLoadingBinding
import uk.co.elvorix.databinding.ItemCohortPostBinding
import uk.co.elvorix.databinding.ItemCohortPostVideoBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem
import uk.co.elvorix.ui.cohort.list.model.CohortEmptyItem
import uk.co.elvorix.ui.cohort.list.model.CohortHeaderItem
import uk.co.elvorix.ui.cohort.list.model.CohortItem
import uk.co.elvorix.ui.cohort.list.model.CohortLoadingItem
import uk.co.elvorix.ui.cohort.list.model.CohortPostChoice
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem
import uk.co.elvorix.ui.cohort.list.model.CohortPostType
import uk.co.elvorix.ui.cohort.list.view_holder.CohortCommentViewHolder
import uk.co.elvorix.ui.cohort.list.view_holder.CohortCreatePostViewHolder
import uk.co.elvorix.ui.cohort.list.view_holder.CohortEmptyItemViewHolder
import uk.co.elvorix.ui.cohort.list.view_holder.CohortLoadingItemViewHolder
import uk.co.elvorix.ui.cohort.list.view_holder.CohortPostViewHolder
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.setTextColorRes
import uk.co.elvorix.utils.setVisible
import uk.co.elvorix.utils.show

/**
 * Constructor values are shared by every holder: markwon renders markdown, playersPool and
 * dispatcher serve video playback, and the callbacks receive link, media, post, create-post and
 * fullscreen clicks.
 */
@UnstableApi
class CohortAdapter(
    val markwon: Markwon,
    val playersPool: PlayersPool,
    val lifecycleScope: LifecycleCoroutineScope,
    val playersActions: SharedFlow<String>,
    val dispatcher: CoroutineDispatcher,
    val onItemClick: (String) -> Unit,
    val onReplyClick: (Player, PlayerView) -> Unit,
    val onMediaClick: (String) -> Unit,
    val onCreatePostClick: (CohortPostChoice) -> Unit,
    val onPostClick: (String?, CohortPostType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until the adapter is attached to a RecyclerView, and each holder keeps the value
     * that was current when onCreateViewHolder built it.
     */
    var blurHash: BlurHash? = null
    /**
     * The backing list for every row; the adapter reads positions from it directly, so every
     * change to it must be followed by a notify call.
     */
    val items = mutableListOf<CohortItem>()

    init {
        // Stable ids have to be switched on here, before the adapter gets observers; getItemId
        // below supplies them.
        setHasStableIds(true)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val context = recyclerView.context
        // A new BlurHash is made on each attach; onDetachedFromRecyclerView cancels its scope and
        // clears its cache.
        blurHash = BlurHash(context)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Ids come from id.hashCode(), so two ids with the same hash code share one stable
        // id.
        return items[position].id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position gives code 0, and onCreateViewHolder sends 0 to its else
        // branch, which builds a loading row.
        if (position >= items.size || position < 0) return 0
        val item = items[position]
        // A post whose mediaItem is null or whose videoUrl is blank gets 2, the plain post holder;
        // a post with a video URL gets 6, the video holder. Header is 1, comment 3, loading 4 and
        // empty 5, and codes 4 and 0 both end up as a loading row.
        return when (item) {
            is CohortPostItem -> if (item.mediaItem?.videoUrl.isNullOrBlank()) 2 else 6
            is CohortCommentItem -> 3
            is CohortHeaderItem -> 1
            is CohortEmptyItem -> 5
            is CohortLoadingItem -> 4
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The branches must match the codes in getItemViewType, because onBindViewHolder casts the
        // item on the holder type it finds.
        return when (viewType) {
            2 -> {
                CohortPostViewHolder(
                    ItemCohortPostBinding.inflate(inflater, parent, false),
                    blurHash,
                    markwon,
                    onItemClick,
                    onMediaClick,
                    onPostClick,
                )
            }

            6 -> {
                // The video holder reuses the plain post layout and passes an empty media-click
                // lambda to its superclass, so onMediaClick is not wired for video posts.
                CohortPostVideoViewHolder(
                    postBinding = ItemCohortPostBinding.inflate(inflater, parent, false),
                    markwon = markwon,
                    blurHash = blurHash,
                    onLinkClick = onItemClick,
                    onPostClick = onPostClick,
                )
            }

            3 -> {
                CohortCommentViewHolder(
                    ItemCohortCommentBinding.inflate(inflater, parent, false),
                    markwon,
                    onItemClick
                )
            }

            5 -> {
                CohortEmptyItemViewHolder(
                    ItemCohortEmptyBinding.inflate(inflater, parent, false).root
                )
            }

            1 -> {
                CohortCreatePostViewHolder(
                    ItemCohortCreatePostBinding.inflate(inflater, parent, false),
                    onCreatePostClick,
                )
            }

            else -> {
                CohortLoadingItemViewHolder(
                    ItemCohortLoadingBinding.inflate(inflater, parent, false).root
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below rely on the code mapping above; an item whose class does not match its
        // holder throws ClassCastException.
        val item = items[position]

        when (holder) {
            is CohortPostVideoViewHolder -> {
                holder.bind(item as CohortPostItem)
            }

            is CohortPostViewHolder -> {
                holder.bind(item as CohortPostItem)
            }

            is CohortCommentViewHolder -> {
                val commentItem = item as CohortCommentItem
                val avatars = commentItem.moreCommentsAvatars
                // A null avatars list becomes empty for the avatars adapter, but the checks below
                // still tell null apart from an empty list.
                holder.avatarsAdapter.urls = avatars.orEmpty()
                holder.avatarsAdapter.notifyDataSetChanged()

                val binding = holder.binding
                val root = binding.root

                // --- Indentation for sub-comments ---
                binding.header.run {
                    // Sub-comments get 38dp of start padding on the header; the other three
                    // paddings are kept as they are.
                    setPadding(if (commentItem.isSubComment) root.dpToPx(38) else 0, paddingTop, paddingRight, paddingBottom)
                }
                // A sub-comment is pulled up by 2dp toward the row above. Reassigning layoutParams
                // applies the new margin, and the cast assumes the row sits directly in the
                // RecyclerView.
                root.layoutParams = (root.layoutParams as RecyclerView.LayoutParams).apply {
                    topMargin = if (commentItem.isSubComment) -root.dpToPx(2) else 0
                }

                // --- Author Info ---
                val author = commentItem.author
                Glide.with(binding.authorPhoto)
                    .load(author.photoUrl)
                    .diskCacheStrategy(if (!author.photoUrl.startsWith("file")) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
                    .into(binding.authorPhoto)

                binding.authorName.text = author.name
                binding.authorBadge.setVisible(author.isOwner)

                // --- Content ---
                val contentText = holder.markwon.toMarkdown(commentItem.text)
                binding.cohortCommentContentText.text = contentText
                binding.dateTime.text = commentItem.commentDatePretty

                // --- Nested sub-comment label logic ---
                binding.showMoreCommentsText.setTextColorRes(
                    when {
                        // The colour checks follow the same order as the text below. Reply with no
                        // more comments is grey, a pending cancel-reply is teal 500, and
                        // everything else is the teal 450 count label. For example, onReplyClick
                        // set with moreCommentsSize 3 falls past the first branch.
                        commentItem.onReplyClick != null && commentItem.moreCommentsSize == 0L -> R.color.rnt_grey_500
                        commentItem.onCancelReplyClick != null -> R.color.rnt_teal_500
                        else -> R.color.rnt_teal_450
                    }
                )

                binding.showMoreCommentsText.text = when {
                    commentItem.onReplyClick != null && commentItem.moreCommentsSize == 0L -> {
                        binding.showMoreCommentsText.resources.getString(R.string.title_reply)
                    }
                    commentItem.onCancelReplyClick != null -> {
                        binding.showMoreCommentsText.resources.getString(R.string.title_cancel_reply)
                    }
                    else -> {
                        // The Long count is cut to Int both to pick the plural form and to fill
                        // its format argument.
                        binding.showMoreCommentsText.resources
                            .getQuantityString(R.plurals.cohort_show_comments, commentItem.moreCommentsSize.toInt(), commentItem.moreCommentsSize.toInt())
                    }
                }

                // && binds tighter than ||, so the line shows for either of two cases. One is a
                // sub-comment with neither a reply nor a cancel-reply callback. The other is a
                // top-level comment with more than zero further comments and either no show-more
                // callback or a non-empty avatars list.
                binding.subCommentLine.setVisible(
                    commentItem.isSubComment && commentItem.onCancelReplyClick == null && commentItem.onReplyClick == null
                            || !commentItem.isSubComment
                            && commentItem.moreCommentsSize > 0L
                            && (commentItem.onShowMoreCommentsClick == null || !avatars.isNullOrEmpty())
                )

                binding.subCommentIndicator.setVisible(commentItem.isSubComment)
                // The label shows only when avatars is null, not merely empty. For example,
                // moreCommentsSize 2 with a show-more callback shows it when avatars is null and
                // hides it when avatars is an empty list. The reply case here tests
                // subCommentsSize, while the text above tests moreCommentsSize.
                binding.showMoreCommentsText.setVisible(
                    (commentItem.moreCommentsSize > 0L && commentItem.onShowMoreCommentsClick != null
                            || commentItem.onReplyClick != null && commentItem.subCommentsSize == 0L
                            || commentItem.onCancelReplyClick != null) && avatars == null
                )
                binding.showMoreCommentsButton.setVisible(
                    commentItem.moreCommentsSize > 0L && commentItem.onShowMoreCommentsClick != null
                            && avatars == null
                )

                // --- Extra avatars + sub comments count ---
                binding.subCommentsCount.text = commentItem.subCommentsSize.toString()
                // A count of 0 hides the badge, though its text is still set.
                binding.subCommentsCount.setVisible(commentItem.subCommentsSize > 0L)

                // A new movement method is made on each bind. Its listener sends tapped URLs to
                // onItemClick, and returning true marks the click as handled.
                val movement = BetterLinkMovementMethod.newInstance()
                arrayOf(binding.cohortCommentContentText).forEach {
                    it.movementMethod = movement
                    // Linkify scans the text already in the view, so it has to run after the
                    // markdown has been set.
                    Linkify.addLinks(it, Linkify.ALL)
                }
                movement.setOnLinkClickListener { _, url ->
                    onItemClick(url)
                    true
                }

                binding.menuButton.setVisible(commentItem.onRemoveClick != null || commentItem.onReportClick != null)
                binding.menuButton.setOnClickListener { holder.showActionsMenu(it, commentItem) }
                // The tap action follows the same branch order as the label text, so the action
                // matches what the label says.
                binding.showMoreCommentsText.setOnClickListener {
                    val replyClick = commentItem.onReplyClick
                    val cancelReplyClick = commentItem.onCancelReplyClick
                    if (replyClick != null && commentItem.moreCommentsSize == 0L) replyClick(commentItem)
                    else if (cancelReplyClick != null) cancelReplyClick()
                    else commentItem.onShowMoreCommentsClick?.invoke(commentItem)
                }
                root.setBackgroundResource(if (commentItem.highlight) R.color.rnt_grey_200 else R.color.tw_grey_50)
                // The avatars row shows only for a non-empty avatars list together with a
                // show-more callback. For example, two avatar URLs with a null callback keep the
                // row hidden.
                val displaySubComments = !avatars.isNullOrEmpty() && commentItem.onShowMoreCommentsClick != null
                binding.showMoreSubCommentsIndicator.setVisible(displaySubComments)
                binding.showMoreCommentsAvatarsRow.setVisible(displaySubComments)
                // The plural text is set even when the row is hidden, so it is already current if
                // a later bind shows the row.
                binding.showMoreCommentsAvatarsText.text =
                    binding.showMoreCommentsAvatarsText.resources.getQuantityString(
                        R.plurals.cohort_show_sub_comments,
                        commentItem.moreCommentsSize.toInt(),
                        commentItem.moreCommentsSize.toInt()
                    )
                binding.showMoreCommentsAvatarsRow.setOnClickListener { commentItem.onShowMoreCommentsClick?.invoke(commentItem) }
                binding.subCommentLine.layoutParams = (binding.subCommentLine.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The connector line starts 2dp below the top for sub-comments and 30dp for
                    // top-level comments.
                    topMargin = if (commentItem.isSubComment) root.dpToPx(2) else root.dpToPx(30)
                }

                binding.breaker.setVisible(commentItem.showDivider)

                // A size of -1 makes the whole comment clickable
                if (commentItem.moreCommentsSize != -1L) {
                    // Holders are reused, so listeners from an earlier bind with size -1 must be
                    // cleared here, or a normal comment would stay clickable.
                    root.setOnClickListener(null)
                    binding.cohortCommentContentText.setOnClickListener(null)
                } else {
                    root.setOnClickListener { commentItem.onShowMoreCommentsClick?.invoke(commentItem) }
                    binding.cohortCommentContentText.setOnClickListener { commentItem.onShowMoreCommentsClick?.invoke(commentItem) }
                }
            }

            is CohortLoadingItemViewHolder -> {}

            is CohortCreatePostViewHolder -> {
                // The header row passes its tab list, its selected tab and its tab callback into
                // the holder's tab adapter.
                val headerItem = item as CohortHeaderItem
                holder.onTabSelected = headerItem.onTabSelected
                holder.tabAdapter.tabs = headerItem.tabs
                holder.tabAdapter.selectedTabId = headerItem.selectedTabId
                holder.tabAdapter.notifyDataSetChanged()
                // The create-post and upload buttons call into the holder, which uses the
                // onCreatePostClick it was built with.
                holder.binding.buttonCreatePost.setOnClickListener { holder.openCreatePost() }
                holder.binding.uploadIcon.setOnClickListener { holder.openUpload() }
                // Skip scrolling when the tab was changed less than 0.5 seconds ago
                if (System.currentTimeMillis() - holder.lastTabChangeTime > 500L) {
                    holder.scrollToTab(headerItem.selectedTabId, false)
                }
            }

            is CohortEmptyItemViewHolder -> {}
        }
    }

    /**
     * An inner class, so it can reach the adapter's items, dispatcher, playersPool,
     * lifecycleScope, playersActions and onReplyClick.
     */
    @UnstableApi
    inner class CohortPostVideoViewHolder(
        postBinding: ItemCohortPostBinding,
        markwon: Markwon,
        blurHash: BlurHash?,
        onLinkClick: (String) -> Unit,
        onPostClick: (String?, CohortPostType) -> Unit
    ) : CohortPostViewHolder(postBinding, blurHash, markwon, onLinkClick, {}, onPostClick), Player.Listener {

        // The video layout is inflated with postBinding.mediaImage as its parent, so the player
        // views sit inside the post's media area.
        val videoBinding = ItemCohortPostVideoBinding.bind(
            postBinding.video.layoutInflater.inflate(R.layout.item_cohort_post_video, postBinding.mediaImage)
        )
        // Replaced on each bind, and again by onViewAttachedToWindow once detach has cancelled it.
        // Reading it before the first bind throws.
        lateinit var videoScope: CoroutineScope
        lateinit var playerChannel: Channel<Player>
        var playerJob: Job? = null
        // The playersActions collector runs in lifecycleScope rather than videoScope, so detach
        // does not stop it. It reads boundUrl, which each bind updates.
        var bindJob: Job? = null
        private var boundUrl: String? = null

        init {
            videoBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            // The fullscreen button hands the holder's player and view to the screen's fullscreen callback.
            videoBinding.playerView.setFullscreenButtonClickListener { videoBinding.playerView.player?.let { onReplyClick(it, videoBinding.playerView) } }
            // Keep the player at a 4:3 ratio of its width
            videoBinding.playerView.doOnLayout {
                val mediaCaptureParent = videoBinding.playerView.layoutParams as FrameLayout.LayoutParams
                val matchwidth = videoBinding.playerView.measuredWidth
                // The height is three quarters of the measured width; a width of 400px gives
                // 300px.
                val matchheight = (matchwidth / 4f * 3f).toInt()
                mediaCaptureParent.height = matchheight
                videoBinding.playerView.layoutParams = mediaCaptureParent
            }
        }

        override fun bind(item: CohortPostItem) {
            // The base post content is bound first, then the video part is added on top.
            super.bind(item)

            // A fresh scope with its own Job on the adapter's dispatcher; bindPlayer launches its
            // player request in it.
            videoScope = CoroutineScope(Job() + dispatcher)

            // Code 6 is only given when videoUrl is not blank, so both values are non-null for any
            // item that reaches this holder.
            val mediaUrl = item.mediaItem!!.videoUrl!!
            boundUrl = mediaUrl
            bindPlayer(mediaUrl)

            // The collector is started once per holder; later binds only change boundUrl.
            if (bindJob == null) {
                bindJob = playersActions
                    .onEach { playingUrl ->
                        if (playingUrl != boundUrl) videoBinding.playerView.player?.pause()
                    }
                    .launchIn(lifecycleScope)
            }
        }

        // Shows the player and play controls, then cancels any earlier player request so that only
        // one acquisition is waiting at a time.
        fun bindPlayer(mediaUrl: String) {
            videoBinding.playerView.show()
            videoBinding.mediaPlayIcon.show()
            videoBinding.mediaPlayButton.show()
            // The button plays whatever player the view holds when tapped, and does nothing while
            // no player has arrived yet.
            videoBinding.mediaPlayButton.setOnClickListener { videoBinding.playerView.player?.play() }
            playerJob?.cancel()
            playerJob = videoScope.launch {
                // A new one-slot channel for each request, so the pool can send before this
                // receives. It is kept in playerChannel so that detach can remove it from the
                // pool's pendingChannels.
                val channel = Channel<Player>(1)
                playerChannel = channel
                playersPool.acquire(channel)
                val player = channel.receive()
                // The holder listens to the player so that onPlaybackStateChanged can change how
                // the controller times out.
                player.addListener(this@CohortPostVideoViewHolder)
                player.setMediaItem(MediaItem.fromUri(mediaUrl))
                player.prepare()
                // The view gets the player only after the media item is set and prepared.
                videoBinding.playerView.player = player
            }
        }

        // Stops and returns the player to the pool, drops any request still waiting, hides the
        // controller and cancels the holder's scope, in that order.
        fun detach() {
            // Reading the lateinit videoScope before any bind throws, and that
            // lands in the catch below.
            try {
                val playerView = videoBinding.playerView
                // The pool's monitor is held while the channel is removed; this only excludes
                // other code that synchronizes on the same pool object.
                synchronized(playersPool) {
                    if (::playerChannel.isInitialized) playersPool.pendingChannels.remove(playerChannel)
                }
                val player = playerView.player
                if (player != null) {
                    player.removeListener(this)
                    // Playback is stopped before the player goes back to the pool, so a player
                    // handed on to another holder is not still playing.
                    player.playWhenReady = false
                    player.stop()
                    playersPool.release(player)
                }
                // The controller is hidden only while the holder still maps to a post with a video
                // URL.
                withCurrentMediaUrl { playerView.hideController() }
                // Cancelling the scope also cancels a playerJob still suspended in receive.
                videoScope.cancel()
                playerView.player = null
            } catch (e: Throwable) {
                // Ignored: the holder may not have been bound yet
            }
        }

        // Runs the action with the video URL of the item at this holder's current position.
        // Without a position, absoluteAdapterPosition is -1, the list read throws
        // IndexOutOfBoundsException, it is caught, and the action is skipped.
        fun withCurrentMediaUrl(action: (String) -> Unit) {
            var mediaUrl: String? = null
            try {
                val item = items[absoluteAdapterPosition]
                mediaUrl = (item as? CohortPostItem)?.mediaItem?.videoUrl
            } catch (e: IndexOutOfBoundsException) {
                // The holder is no longer attached to a valid position
            }
            if (mediaUrl != null) action(mediaUrl)
        }

        // Left empty, like the other Player.Listener overrides below; only onPlaybackStateChanged
        // acts.
        override fun onVolumeChanged(volume: Float) {

        }

        // While ready, the controller hides itself after 2000 ms. When playback ends, a
        // non-positive timeout keeps it on screen until the user acts.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    videoBinding.playerView.controllerShowTimeoutMs = 2000
                }
                Player.STATE_ENDED -> {
                    videoBinding.playerView.controllerShowTimeoutMs = -1
                    videoBinding.playerView.showController()
                }
                else -> {

                }
            }
        }

        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

        }

        override fun onAudioSessionIdChanged(audioSessionId: Int) {

        }

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

        }

        override fun onCues(cueGroup: CueGroup) {

        }

        override fun onCues(cues: List<Cue>) {

        }

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

        }

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

        }

        override fun onEvents(player: Player, events: Player.Events) {

        }

        override fun onIsLoadingChanged(isLoading: Boolean) {

        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {

        }

        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

        }

        override fun onMetadata(metadata: Metadata) {

        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

        }

        override fun onPlayerError(error: PlaybackException) {

        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {

        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

        }

        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {

        }

        override fun onPositionDiscontinuity(reason: Int) {

        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {

        }

        override fun onRenderedFirstFrame() {

        }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {

        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {

        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

        }

        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {

        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {

        }

        override fun onTrackSelectionParametersChanged(
            parameters: TrackSelectionParameters
        ) {

        }

        override fun onTracksChanged(tracks: Tracks) {

        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(items: List<CohortItem>) {
        // this.items is needed because the parameter shadows the field.
        val oldList = this.items
        // oldList is the same list as items, so the header stays at its index and the rest is
        // replaced in place.
        oldList.removeAll { it !is CohortHeaderItem }
        // New rows go after the kept header rows; [header, A, B] submitted with [C] becomes
        // [header, C].
        oldList.addAll(items)
        // Row counts may differ between the old and new lists, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitComments(comments: List<CohortItem>) {
        // With an empty list, loading rows are removed and the list refreshes only if one was
        // actually removed.
        val previousItemCount = items.size
        if (comments.isEmpty()) {
            if (items.removeAll { it is CohortLoadingItem }) notifyDataSetChanged()
            return
        }
        // With rows already present, loading rows are dropped and the comments appended. [post,
        // loading] plus [c1, c2] gives [post, c1, c2].
        if (previousItemCount > 0) {
            items.removeAll { it is CohortLoadingItem }
            items.addAll(comments)
            // Rows are appended and loading rows removed, so the whole list is refreshed.
            notifyDataSetChanged()
        } else {
            items.addAll(comments)
            // With an empty adapter, the new rows are reported as an insertion at 0 instead of a
            // full refresh.
            notifyItemRangeInserted(0, comments.size)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Frees the BlurHash made in onAttachedToRecyclerView; the field keeps the object, and the
        // next attach replaces it.
        blurHash?.run {
            scope.cancel()
            cache.evictAll()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // After detach has cancelled the scope, reattaching makes a new scope and asks the pool
        // for a player again, using the URL of the holder's current item.
        if (holder is CohortPostVideoViewHolder && !holder.videoScope.isActive) {
            holder.videoScope = CoroutineScope(Job() + dispatcher)
            holder.withCurrentMediaUrl { holder.bindPlayer(it) }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Scrolling a video post off screen gives its player back to the pool straight away.
        if (holder is CohortPostVideoViewHolder) holder.detach()
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        if (holder is CohortPostVideoViewHolder) holder.detach()
        // Returning false tells RecyclerView not to reuse this holder; the player has already been
        // released.
        return false
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Recycled video holders release their player before they are rebound to another row.
        if (holder is CohortPostVideoViewHolder) holder.detach()
    }

    companion object
}
