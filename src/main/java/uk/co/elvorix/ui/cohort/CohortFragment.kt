/*
 * Shows a cohort feed in a RecyclerView by merging a paged stream of posts from CohortViewModel
 * with a single header item kept at position 0. Clicks on links, media, comments and post creation
 * are routed to the browser, fullscreen helpers or navigation. Video players from the view model's
 * pool are restarted and released through playersAction in onStart/onStop on N and later, or in
 * onResume/onPause before N. LiveData events from the view model open report, remove and result
 * dialogs. Events from a DashboardViewModel shared with the grandparent fragment open the members
 * sheet or activities, and composer navigation and toolbar titles go through the hosting
 * DashboardFragment.
 */
package uk.co.elvorix.ui.cohort

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentCohortBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.cohort.list.CohortAdapter
import uk.co.elvorix.ui.cohort.list.PlayersAction
import uk.co.elvorix.ui.cohort.list.view_holder.CohortCreatePostViewHolder
import uk.co.elvorix.ui.cohort.list.model.CohortHeaderItem
import uk.co.elvorix.ui.cohort.utils.CohortsDividerItemDecoration
import uk.co.elvorix.ui.dashboard.DashboardFragment
import uk.co.elvorix.ui.dashboard.DashboardFragmentDirections
import uk.co.elvorix.ui.dashboard.DashboardViewModel
import uk.co.elvorix.ui.programme.list.ToolbarAlphaDecoration
import uk.co.elvorix.utils.BrowserUtils
import uk.co.elvorix.utils.isAtLeastN
import uk.co.elvorix.utils.showImageFullscreen
import uk.co.elvorix.utils.showPlayerFullscreen

@AndroidEntryPoint
@UnstableApi
class CohortFragment : Hilt_CohortFragment<FragmentCohortBinding>(FragmentCohortBinding::inflate) {
    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    @Inject
    lateinit var markwon: Markwon

    internal val viewModel: CohortViewModel by viewModels()
    /**
     * Scoped to the parent of the parent fragment (the DashboardFragment around the nested nav
     * host), so clicks and fetching state are shared with it; both parents must exist on first
     * access.
     */
    private val dashboardViewModel: DashboardViewModel by viewModels({ requireParentFragment().requireParentFragment() })

    /**
     * Lazy because markwon is a lateinit field that Hilt injects only after construction, so the
     * adapter can be built once it is first read in onViewCreated. The last lambda opens post
     * detail with a null comment id.
     */
    private val adapter: CohortAdapter by lazy {
        CohortAdapter(
            markwon,
            viewModel.playersPool,
            lifecycleScope,
            viewModel.playersActionFlow,
            Dispatchers.Main,
            this::onLinkClicked,
            this::onVideoFullscreenClick,
            this::onImageClick,
            this::onCreatePostClick,
            { id, owner ->
                findNavController().navigate(
                    CohortFragmentDirections.actionCohortFragmentToPostDetailFragment(
                        id,
                        owner,
                        null
                    )
                )
            },
        )
    }

    private val scrollListener = CohortScrollListener(this)

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view and is reattached on the next
        // onViewCreated, so detaching it here lets the old RecyclerView and its holders be freed.
        binding.secondaryList.adapter = null
        super.onDestroyView()
    }

    /**
     * Insets are deliberately not applied to this fragment's views.
     */
    override fun applyInsets(windowInsets: WindowInsetsCompat) = Unit

    override fun onPause() {
        // Exactly one lifecycle pair acts on each API level: before N players are released here
        // and restarted in onResume, on N and later onStop and onStart do it. The RELEASE action
        // is set before the pool is reset.
        if (!isAtLeastN()) {
            viewModel.playersAction.value = PlayersAction.RELEASE
            viewModel.playersPool.reset()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // On older versions the players were released in onPause, so restart them here
        if (!isAtLeastN()) {
            viewModel.playersAction.value = PlayersAction.RESTART
        }
    }

    override fun onStart() {
        super.onStart()
        // Matches the release in onStop on N and later.
        if (isAtLeastN()) {
            viewModel.playersAction.value = PlayersAction.RESTART
        }
    }

    override fun onStop() {
        if (isAtLeastN()) {
            viewModel.playersAction.value = PlayersAction.RELEASE
            viewModel.playersPool.reset()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.secondaryList.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = this@CohortFragment.adapter
            addItemDecoration(CohortsDividerItemDecoration())
            // With no item animator, the header insert and the full refresh below change the list
            // without animation.
            itemAnimator = null
            setOnScrollChangeListener(scrollListener)
            // The decoration tracks CohortCreatePostViewHolder and hands back an alpha for the
            // activity's toolbar background; the safe call skips a layout without that view.
            addItemDecoration(ToolbarAlphaDecoration<CohortCreatePostViewHolder>(CohortCreatePostViewHolder::class.java) { alpha ->
                requireActivity().findViewById<View>(R.id.toolbar_background)?.alpha = alpha
            })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again on
            // return, so the latest header is re-applied after each restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.header.collect { item ->
                    if (adapter.items.any { it is CohortHeaderItem }) {
                        adapter.items[0] = item
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.items.add(0, item)
                        adapter.notifyItemInserted(0)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a submitData call still running when a newer value
                // arrives.
                viewModel.cohortItems.collectLatest { adapter.submitData(it) }
            }
        }

        dashboardViewModel.membersClick.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Reads the currently selected group once per click; with no selected group (null)
                // nothing happens.
                viewModel.selectedGroupId.first()?.let { groupId ->
                    findNavController().navigate(
                        CohortFragmentDirections.actionCohortFragmentToGroupMembersSheetFragment(
                            groupId,
                        )
                    )
                }
            }
        }

        dashboardViewModel.activitiesClick.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                findNavController().navigate(CohortFragmentDirections.actionCohortFragmentToActivitiesFragment())
            }
        }

        viewModel.reportPostConfirmation.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                // A null value means no pending request. Both listeners get index 0 here, while
                // the removal dialog below passes 1.
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.title_report_post)
                    .setMessage(R.string.message_report_post)
                    .setPositiveButton(R.string.title_report, CohortActionClickListener(item, this, 0))
                    .setOnDismissListener(CohortDialogButtonListener(this, 0))
                    .show()
            }
        }

        viewModel.removePostConfirmation.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.title_remove_post)
                    .setMessage(R.string.message_remove_post)
                    .setPositiveButton(R.string.title_remove, CohortActionClickListener(item, this, 1))
                    .setOnDismissListener(CohortDialogButtonListener(this, 1))
                    .show()
            }
        }

        // Runs for the whole view lifetime, not only while started, mirroring the fetching flag
        // into the dashboard's fetchingState.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isFetching.collect { isFetching ->
                dashboardViewModel.fetchingState.value = isFetching
            }
        }

        viewModel.confirmDialog.observe(viewLifecycleOwner) { dialog ->
            if (dialog != null) {
                MaterialAlertDialogBuilder(requireActivity()).apply {
                    // REPORT_SUCCESS shows a thank-you dialog whose buttons use listener indices 2
                    // and 3; any other value shows the generic request-failed error.
                    when (dialog) {
                        CohortViewModel.ConfirmDialog.REPORT_SUCCESS -> {
                            setTitle(R.string.title_thank_you)
                            setMessage(R.string.message_report_post_success)
                            setPositiveButton(
                                R.string.title_confirm,
                                CohortDialogButtonListener(this@CohortFragment, 2)
                            )
                            setNegativeButton(
                                null,
                                CohortDialogButtonListener(this@CohortFragment, 3)
                            )
                        }
                        else -> {
                            setTitle(R.string.dialog_error_reqeust_failed_title)
                            setMessage(R.string.dialog_error_request_failed_messsage)
                            setPositiveButton(
                                R.string.title_ok,
                                DialogDismissClickListener(0)
                            )

                        }
                    }
                }.show()
            }
        }

        viewModel.commentClick.observe(viewLifecycleOwner) { args ->
            if (args != null) {
                // Opens post detail at a specific comment, passing the group post id, cohort post
                // id and comment id from the event.
                findNavController().navigate(
                    CohortFragmentDirections.actionCohortFragmentToPostDetailFragment(
                        args.groupPostId,
                        args.cohortPostId,
                        args.commentId
                    )
                )
            }
        }
    }

    private fun onLinkClicked(href: String) {
        if (href.startsWith(MEMBER_SCHEME)) {
            if (Timber.treeCount > 0) {
                Timber.d("onMemberClick: $href")
            }
        } else {
            BrowserUtils.openUrl(
                requireActivity(),
                ContextCompat.getColor(binding.root.context, R.color.rnt_blue_100),
                href
            )
        }
    }

    private fun onVideoFullscreenClick(player: Player, view: PlayerView) {
        showPlayerFullscreen(requireActivity(), player, view)
    }

    private fun onImageClick(imageUrl: String) {
        showImageFullscreen(requireActivity(), imageUrl)
    }

    private fun onCreatePostClick(isCohort: Boolean) {
        // The feed value VALUE_COHORT maps to a null group id, and any other value is passed to
        // the composer unchanged as the group id: "cohort" gives null, "g7" gives "g7".
        val postGroupId = viewModel.selectedFeed.value
            .let {
                if (it == VALUE_COHORT) {
                    null
                } else {
                    it
                }
            }
        // Navigate through the dashboard fragment that hosts this fragment's nav host
        val nestedNavHostFragment = parentFragment as? NavHostFragment
        // Uses the dashboard's nav controller rather than this fragment's nested one. If the host
        // chain is not NavHostFragment inside DashboardFragment, a cast yields null and no
        // navigation happens.
        val dashboardFragment = nestedNavHostFragment?.parentFragment as? DashboardFragment
        dashboardFragment?.findNavController()?.navigate(
            DashboardFragmentDirections.actionToPostComposer(
                postGroupId,
                isCohort
            )
        )
    }

    fun updateToolbarTitle(isCohort: Boolean) {
        lifecycleScope.launch {
            // For the cohort feed the title is fixed. Otherwise it waits for the first header and
            // selected group id, then uses the name of the tab whose groupId matches. A missing
            // header, tab or name falls back to title_cohort.
            val title = if (isCohort) {
                getString(R.string.title_cohort)
            } else {
                val item = viewModel.header.first()
                item?.tabs?.find { it.groupId == viewModel.selectedGroupId.first() }?.groupName
                    ?: getString(R.string.title_cohort)
            }

            val nestedNavHostFragment = parentFragment as? NavHostFragment
            val dashboardFragment = nestedNavHostFragment?.parentFragment as? DashboardFragment
            // Runs in the fragment's lifecycleScope after the suspending reads above, and the safe
            // calls make it a no-op when the dashboard host or its binding is absent.
            dashboardFragment?.binding?.toolbar?.title = title
        }
    }

    companion object {
        /**
         * Prefix marking member links that onLinkClicked logs instead of opening.
         */
        private const val MEMBER_SCHEME = "rnt://member/"
        /**
         * Feed value onCreatePostClick maps to a null group id.
         */
        private const val VALUE_COHORT = "cohort"
    }
}
