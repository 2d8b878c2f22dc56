/*
 * Shows one post with its comment thread, a comment input with mention suggestions, and inline
 * media players, all driven by a view model built from the navigation arguments. After the view is
 * created, the fragment collects the view model's flows and observes its buses, pushing list data
 * into a fragment-scoped CohortAdapter and reacting with dialogs, the keyboard, scrolling or
 * navigating up. The players are restarted and released in step with the lifecycle: in onStart and
 * onStop from API N up, and in onResume and onPause below it. They are also released whenever
 * dashboard access turns false. Fullscreen window flags are set in onStart and cleared in onStop,
 * and keyboard insets become bottom padding on the root.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.divider.MaterialDividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentPostDetailBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.BaseActivity
import uk.co.elvorix.ui.cohort.list.CohortAdapter
import uk.co.elvorix.ui.cohort.list.PlayersAction
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem
import uk.co.elvorix.ui.cohort.post_composer.MentionsAdapter
import uk.co.elvorix.ui.dashboard.DashboardViewModel
import uk.co.elvorix.utils.applyFullscreenFlags
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.isAtLeastN
import uk.co.elvorix.utils.isAtLeastR

@AndroidEntryPoint
@UnstableApi
class PostDetailFragment : Hilt_PostDetailFragment<FragmentPostDetailBinding>(FragmentPostDetailBinding::inflate) {

    @Inject
    lateinit var markwon: Markwon

    /**
     * Injected here to satisfy the base class, which reads it when delivering insets to
     * applyInsets.
     */
    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    internal val args: PostDetailFragmentArgs by navArgs()

    /**
     * Enabled from the start and registered against the view lifecycle, so it is removed with the
     * view. A failing navigateUp is swallowed and is only logged when a Timber tree is planted.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            runCatching {
                navigateUp()
            }.onFailure {
                if (Timber.treeCount > 0) {
                    Timber.e(it, "Could not close PostDetailFragment")
                }
            }
        }
    }

    /**
     * Created on first access by the injected factory, from the post ids and the optional comment
     * id in the arguments. The first access must come after injection, or viewModelFactory is
     * still unset.
     */
    internal val viewModel: PostDetailViewModel by viewModels {
        PostDetailViewModel.providesFactory(
            viewModelFactory,
            args.cohortPostId,
            args.groupPostId,
            args.commentId,
        )
    }

    /**
     * Scoped to the grandparent fragment so it is shared with it; requireParentFragment throws if
     * this fragment is not nested two levels deep.
     */
    internal val dashboardViewModel: DashboardViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    @Inject
    lateinit var viewModelFactory: PostDetailViewModel.PostDetailViewModelFactory

    internal val mentionsAdapter = MentionsAdapter(MentionSelectedHandler(this))
    /**
     * Kept as a Lazy so that markwon and viewModel are read only after injection. The one adapter
     * lives as long as the fragment and is reattached to each new RecyclerView. The last two
     * callbacks ignore their events.
     */
    private val cohortAdapter = lazy {
        CohortAdapter(
            markwon,
            viewModel.playersPool,
            lifecycleScope,
            viewModel.messageEvents,
            Dispatchers.Main,
            ::onLinkClicked,
            ::onVideoFullscreenClick,
            ::onImageClick,
            { _ -> },
            { _, _ -> },
        )
    }

    /**
     * These tints resolve on first use from the binding's context and are then cached for the
     * fragment's lifetime; reading one before a view exists throws on binding!!.
     */
    internal val whiteTint by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(binding!!.root.context, R.color.white)
        )
    }
    internal val ownerBgTint by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(binding!!.root.context, R.color.tw_yellow_300)
        )
    }
    internal val ownerFgTint by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(binding!!.root.context, R.color.tw_yellow_900)
        )
    }
    internal val broadcastBgTint by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(binding!!.root.context, R.color.cohort_profile_photo_broadcast_icon)
        )
    }

    /**
     * Clearing the adapter unregisters the RecyclerView from the fragment-scoped adapter, so the
     * adapter does not keep the destroyed view hierarchy alive.
     */
    override fun onDestroyView() {
        applyBinding {
            recyclerView.adapter = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Below API N the players are released here and restarted in onResume; from N up, onStop
        // and onStart do this instead, so each case handles them exactly once.
        if (!isAtLeastN()) {
            viewModel.messageBus.tryEmit(PlayersAction.RELEASE)
            viewModel.playersPool.reset()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if (!isAtLeastN()) {
            viewModel.messageBus.tryEmit(PlayersAction.RESTART)
        }
    }

    override fun onStart() {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        val activity = requireActivity() as BaseActivity<*>
        activity.window.let {
            applyFullscreenFlags(
                activity,
                it,
                true,
                true,
            )

            // set status bar color to white
            if (!isAtLeastR()) {
                // The status bar colour is only set by hand below API R; onStop restores a fixed
                // colour rather than the previous one.
                it.statusBarColor = Color.WHITE
            }
        }

        super.onStart()

        if (isAtLeastN()) {
            viewModel.messageBus.tryEmit(PlayersAction.RESTART)
        }
    }

    override fun onStop() {
        val activity = requireActivity() as BaseActivity<*>
        activity.window.let {
            applyFullscreenFlags(
                activity,
                it,
                false,
                false,
            )

            // revert status bar color
            if (!isAtLeastR()) {
                it.statusBarColor = ContextCompat.getColor(activity, R.color.rnt_blue_600)
            }
        }

        // Releasing also resets the pool, so players are rebuilt after the restart in onStart.
        if (isAtLeastN()) {
            viewModel.messageBus.tryEmit(PlayersAction.RELEASE)
            viewModel.playersPool.reset()
        }

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so a recreated view registers a fresh copy and the old one
        // goes away with its view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        applyBinding {
            toolbar.setTitle(R.string.title_create_post)
            toolbar.setNavigationOnClickListener {
                navigateUp()
            }
            toolbar.setNavigationIconTint(ContextCompat.getColor(root.context, R.color.rnt_teal_500))

            mentionRv.adapter = mentionsAdapter
            mentionRv.addItemDecoration(MaterialDividerItemDecoration(root.context,
                LinearLayoutManager.HORIZONTAL).apply {
                // A transparent 16dp divider acts as horizontal spacing between mention items.
                dividerThickness = root.dpToPx(16)
                dividerColor = Color.TRANSPARENT
            })
            if (isAtLeastR()) {
                // Animate the layout along with the show/hide of the IME.
                root.doOnLayout {
                    // Installed after the first layout, so the listener gets a measured root view.
                    ViewCompat.setWindowInsetsAnimationCallback(
                        it,
                        KeyboardAnimationListener(
                            this@PostDetailFragment, it
                        )
                    )
                }
            }

            recyclerView.adapter = getCohortAdapter()
            // Padding is at least 16dp, or the input container's height if that is larger, so the
            // last item can scroll above the input. It is measured once, at the first layout.
            recyclerView.doOnLayout {
                val padding = it.dpToPx(16)
                it.updatePadding(
                    bottom = max(padding, commentInputContainer.measuredHeight)
                )
            }

            sendBtnWrapper.setOnClickListener {
                viewModel.sendComment()
            }
            mentionEt.addTextChangedListener(PostDetailTextWatcher(this@PostDetailFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A false value is dropped until the access check has finished, so an early default
            // never reaches the collector. Only false releases and resets the players.
            dashboardViewModel.hasAccess.filter {
                it || dashboardViewModel.accessCheckDone
            }.collectLatest {
                if (!it) {
                    viewModel.messageBus.tryEmit(PlayersAction.RELEASE)
                    viewModel.playersPool.reset()
                }
            }
        }

        viewModel.showKeyboardBus.observe(viewLifecycleOwner) {
            val root = binding?.root ?: return@observe
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // From API R the keyboard is shown only for the focused view, and nothing happens when
            // no view has focus. Below R the deprecated toggle is used.
            if (isAtLeastR()) {
                root.findFocus()?.let { focus ->
                    inputMethodManager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT)
                }
            } else {
                @Suppress("DEPRECATION")
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.SHOW_IMPLICIT)
            }
        }

        viewModel.navigateUpBus.observe(viewLifecycleOwner) {
            navigateUp()
        }

        // onConfirm runs only on OK. Cancel just closes the dialog, and because it is not
        // cancelable, back or an outside tap cannot dismiss it.
        viewModel.reportDialogBus.observe(viewLifecycleOwner) { onConfirm ->
            MaterialAlertDialogBuilder(requireContext()).apply {
                setMessage(R.string.message_report_confirm)
                setNegativeButton(android.R.string.cancel, null)
                setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()

                    onConfirm()
                }
                setCancelable(false)
            }.show()
        }

        viewModel.removeDialogBus.observe(viewLifecycleOwner) { onConfirm ->
            MaterialAlertDialogBuilder(requireContext()).apply {
                setMessage(R.string.message_remove_confirm)
                setNegativeButton(android.R.string.cancel, null)
                setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()

                    onConfirm()
                }
                setCancelable(false)
            }.show()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // replyingToText is only tested for null; the label is always the fixed resource
            // string. For example, a non-null value shows post_replying_to with the container
            // visible, while null gives empty text and hides it.
            viewModel.currentPostState.collectLatest {
                applyBinding {
                    val isOwner = it.isOwner
                    val replyingToText = it.replyingToText
                    val replyTextHidden = replyingToText == null
                    val replyingToTextRes =
                        replyingToText?.let { root.context.getString(R.string.post_replying_to) }
                            .orEmpty()
                    ownerPlaceholderBadge.isVisible = isOwner
                    ownerPlaceholderBadge.backgroundTintList = ownerBgTint
                    ownerPlaceholderBadge.imageTintList = ownerFgTint

                    postImageIc.apply {
                        broadcastIcon.imageTintList = whiteTint
                        broadcastIcon.backgroundTintList = broadcastBgTint
                    }

                    replyingToTv.text = replyingToTextRes
                    replyingToCl.isVisible = !replyTextHidden
                }
            }
        }

        viewModel.showErrorDialogBus.observe(viewLifecycleOwner) {
            showError(it)
        }

        viewModel.confirmDialogBus.observe(viewLifecycleOwner, FunctionObserver(ConfirmDialogHandler(this)))

        viewLifecycleOwner.lifecycleScope.launch {
            // Only the position in the pair's second component is redrawn.
            viewModel.onEachMessage.collectLatest {
                getCohortAdapter().notifyItemChanged(it.second)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces every item and redraws the whole list.
            viewModel.cohortMessageListFlow.collectLatest {
                getCohortAdapter().apply {
                    items.clear()
                    items.addAll(it)
                    notifyDataSetChanged()
                }
            }
        }

        // Opened on a comment (from a notification or an activity): scroll to it once it is listed.
        args.commentId?.let { id ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Suspends until a list contains a comment with this id, then scrolls once. If it
                // never appears, the wait is cancelled with the view.
                viewModel.cohortMessageListFlow.first { list -> list.any { it is CohortCommentItem && it.commentId == id } }
                scrollToCommentAfterDelay(id)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mentionsFlow.collectLatest {
                // A null binding means the view is gone, so the emission is skipped.
                val rv = binding?.mentionRv ?: return@collectLatest
                mentionsAdapter.mentions = it
                mentionsAdapter.notifyDataSetChanged()
                // The mention row is hidden whenever the suggestion list is empty.
                rv.isVisible = it.isNotEmpty()
            }
        }

        // The handler sets the text with the mention and places the cursor after it.
        viewModel.mentionAddedBus.observe(viewLifecycleOwner, FunctionObserver(MentionResultHandler(this)))

        // These read the binding unguarded, so they end with the view.
        viewLifecycleOwner.lifecycleScope.launch { collectPosts() }
        viewLifecycleOwner.lifecycleScope.launch { observeReplyToId() }
        viewLifecycleOwner.lifecycleScope.launch { collectIsFetching() }
    }

    /**
     * The base class handles the insets first; keyboard padding is then applied on top.
     */
    override fun applyInsets(windowInsets: WindowInsetsCompat) {
        super.applyInsets(windowInsets)
        applyKeyboardInsets(windowInsets)
    }

    /** Runs [block] on the binding while the view exists; does nothing once it is destroyed. */
    private inline fun applyBinding(block: FragmentPostDetailBinding.() -> Unit) {
        if (view != null) binding.block()
    }

    /**
     * Every click builds a new handler around this fragment and invokes it at once.
     */
    fun onLinkClicked(url: String) = PostDetailLinkClickHandler(this)(url)

    fun onVideoFullscreenClick(player: Player, playerView: PlayerView) =
        PostDetailPlayerFullscreenHandler(this)(player, playerView)

    fun onImageClick(url: String) = PostDetailImageClickHandler(this)(url)

    fun getCohortAdapter(): CohortAdapter {
        // The first call creates the adapter.
        return cohortAdapter.value
    }

    fun applyKeyboardInsets(it: WindowInsetsCompat) {
        // Worked example at density 2: IME bottom 900 and system bottom 48 give keyboard insets of
        // 852, and 852 minus (64 + 48) gives a padding of 740. With no keyboard, 0 minus 48 is
        // clamped to 0, so the padding is 0.
        val imeInsets = it.getInsets(WindowInsetsCompat.Type.ime())
        val systemInsets = it.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.systemGestures()
        )
        // Clamping each side at zero stops system bars that are larger than the IME from producing
        // negative insets.
        val keyboardInsets = Insets.max(
            Insets.subtract(imeInsets, systemInsets), Insets.NONE
        )
        // Taking the absolute difference uses whichever side holds the IME height, since the other
        // side is normally 0.
        val areaRemainingInset = abs(keyboardInsets.top - keyboardInsets.bottom)
        // Throws if insets arrive after the view is destroyed. The scroll is launched in the
        // fragment's scope, not the view's.
        binding!!.run {
            val extraHeight = root.dpToPx(32) + systemInsets.bottom
            val areRemainingBottom = max(areaRemainingInset - extraHeight, 0)
            root.updatePadding(
                bottom = areRemainingBottom,
            )
            lifecycleScope.launch {
                scrollToCommentOnKeyboardUpdate()
            }
        }
    }
}
